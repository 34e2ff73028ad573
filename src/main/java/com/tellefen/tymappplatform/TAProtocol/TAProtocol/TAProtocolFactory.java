/*
 * Process-wide singleton that creates protocol adapters by reflection and keeps one adapter per
 * protocol type. Repeated requests for the same type therefore share one instance and its observer
 * list.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * Factory to get protocol
 *
 * when generated protocol, the factory should save it.
 */

public class TAProtocolFactory {

    private static String logTag = "TAProtocolFactory";
    private static TAProtocolFactory instance;
    private HashMap<TAProtocol.ProtocolType, TAProtocolAdapter> adapters = new HashMap<>();

    public static TAProtocolFactory getInstance() {
        synchronized (TAProtocolFactory.class) {
            if (null == instance) {
                instance = new TAProtocolFactory();
            }
        }
        return instance;
    }

    private TAProtocolFactory() {
        Log.d(logTag, "TAProtocolFactory create");
    }

    protected void finalize() throws Throwable{
        Log.d(logTag, "finalize()");
        super.finalize();

    }

    public TAProtocolAdapter generateProtocol(Context context, TAProtocol.ProtocolType protocolType, HashMap<String, Object> config)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        //check if exists
        TAProtocolAdapter result = adapters.get(protocolType);
        // On a cache hit, a non-null config replaces the adapter's current one, while a null
        // config keeps the old one. The context argument is ignored in this case.
        if(result != null){
            if(config != null){
                result.setConfig(config);
            }
            return result;
        }

        Class protocolClass = null;
        switch (protocolType){
            case BLE:
                protocolClass = Class.forName("com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.Proxy.TABluetoothLowEnergyProxy");
                break;
            // Only BLE maps to a class. Any other type returns null below and nothing is cached,
            // so the next call for that type tries again.
            default:
                protocolClass = null;
                break;
        }
        if(protocolClass == null)
            return null;

        // The target class needs a public constructor taking exactly (Context, HashMap). Lookup or
        // construction failures propagate as the declared reflection exceptions and leave the
        // cache unchanged.
        Constructor protocolClassConstructor = protocolClass.getConstructor(new Class[]{Context.class, HashMap.class});
        result = (TAProtocolAdapter)protocolClassConstructor.newInstance(context, config);
        adapters.put(protocolType, result);
        return result;
    }
}
