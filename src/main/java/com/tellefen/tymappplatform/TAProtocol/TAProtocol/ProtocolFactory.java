/*
 * Lazily created singleton that hands out one ProtocolBase per ProtocolType and caches each
 * instance it builds. getProtocol returns a cached instance when there is one, updating its config
 * if a non-null config is given. Otherwise it creates the implementation class by reflection
 * through its (Context, HashMap) constructor and caches the result.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

import android.content.Context;
import android.util.Log;

import com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.Proxy.TABLEProxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class ProtocolFactory {
    private static ProtocolFactory instance;
    private static String TAG = "TAProtocolFactory";
    private HashMap<TAProtocol.ProtocolType, ProtocolBase> protocols = new HashMap<TAProtocol.ProtocolType, ProtocolBase>();

    public static ProtocolFactory getInstance() {
        synchronized (ProtocolFactory.class) {
            if (instance == null) {
                instance = new ProtocolFactory();
            }
        }
        return instance;
    }

    private ProtocolFactory() {
        Log.d(TAG, "TAProtocolFactory create");
    }

    public ProtocolBase getProtocol(Context c, TAProtocol.ProtocolType type, HashMap<String, Object> config) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // On a cache hit the Context argument is ignored; the instance keeps the context it was
        // built with.
        ProtocolBase p = protocols.get(type);
        if(p != null) {
            // A null config keeps the earlier config rather than clearing it.
            if(config != null) {
                p.setConfig(config);
            }
            return p;
        }

        // Only BLE has an implementation; other types yield no protocol
        Class t = null;
        switch (type) {
            case BLE:
                t = TABLEProxy.class;
                break;
            case HTTP:
                break;
            case ALLPLAY:
                break;
        }
        // Returning here caches nothing, so each later call for HTTP or ALLPLAY runs this switch
        // again and again returns null.
        if (t == null)
            return null;
        // The class needs a public constructor taking exactly (Context, HashMap); otherwise
        // NoSuchMethodException reaches the caller.
        Constructor cons = t.getConstructor(Context.class, HashMap.class);
        p = (ProtocolBase)cons.newInstance(c, config);
        // The instance is cached only after construction succeeds, so a constructor that throws
        // leaves no entry and the next call tries again.
        protocols.put(type, p);
        return p;
    }

    protected void finalize() throws Throwable
    {
        Log.d(TAG,"finalize()");
        super.finalize();
    }
}
