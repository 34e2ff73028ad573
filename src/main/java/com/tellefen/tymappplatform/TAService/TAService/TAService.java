/*
 * Base class for a service. The constructor asks TAProtocolFactory for a protocol adapter matching
 * the given ProtocolType and parameters, then registers itself as that adapter's observer so
 * device events reach the callback methods here. Those callbacks are empty, so a subclass
 * overrides the ones it needs and forwards results to its own observers of type T. The observer
 * list is shared state guarded by synchronizing on the list itself. finalize detaches the service
 * from the adapter when the object is collected.
 */
package com.tellefen.tymappplatform.TAService.TAService;

import android.content.Context;
import android.util.Log;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocol;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocolAdapter;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocolAdapterObserver;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocolFactory;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class TAService<T extends TAServiceObserver> implements TAProtocolAdapterObserver {

    protected Context context;
    protected TAProtocol.ProtocolType protocolType;
    protected TAProtocolAdapter protocolAdapter;
    /**
     * Holds listeners of the subclass's own observer type. register, unregister and unregisterAll
     * all lock on this list, so a subclass iterating it can lock on the same object.
     */
    protected ArrayList<T> observers = new ArrayList<>();


    /**
     * The five Log calls only emit fixed messages at each level under the tag "Logger test" and
     * play no part in setup.
     */
    public TAService(Context context, TAProtocol.ProtocolType protocolType, HashMap<String, Object> parameters) {
        Log.v("Logger test", "TAService verbose message");

        Log.d("Logger test", "TAService debug message");

        Log.i("Logger test", "TAService info message");

        Log.w("Logger test", "TAService warn message");

        Log.e("Logger test", "TAService error message");

        this.context = context;
        this.protocolType = protocolType;
        try {
            // generateProtocol can throw reflective exceptions. Each one except
            // IllegalArgumentException is wrapped in an unchecked IllegalStateException, so the
            // constructor fails and no adapter is kept.
            this.protocolAdapter = TAProtocolFactory.getInstance().generateProtocol(context, protocolType, parameters);
            this.protocolAdapter.registerObserver(this);


        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            // IllegalArgumentException is rethrown unchanged, so bad parameters reach the caller
            // as themselves.
            throw e;
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e);
        }

    }


    //implement TAProtocolAdapterObserver callback
    @Override
    public void didRead(TASystem system, HashMap<TAPropertyType, Object> properties, TACommonDefinitions.TAErrorCode errorCode, String message) {
        //for override
    }


    /**
     * Like didRead above, each adapter callback from here through didConnectionStateChanged is an
     * empty hook, so the event is dropped unless a subclass overrides it.
     */
    @Override
    public void didWrite(TASystem system, TAPropertyType property, Object data, TACommonDefinitions.TAErrorCode errorCode, String message) {
        //for override
    }


    @Override
    public void didSubscribe(TASystem system, TAPropertyType property, TACommonDefinitions.TAErrorCode errorCode, String message) {
        //for override
    }


    @Override
    public void didUnSubscribe(TASystem system, TAPropertyType property, TACommonDefinitions.TAErrorCode errorCode, String message) {
        //for override
    }


    @Override
    public void didUpdateProperty(TASystem system, HashMap<TAPropertyType, Object> properties) {
        //for override
    }

    @Override
    public void didDiscoverSystem(TASystem system, int rssi, byte[] data) {
        //for override
    }

    @Override
    public void didConnectionStateChanged(TASystem system, int state) {
        //for override
    }


    //Register for callback
    public void registerObserver(T observer) {
        // Null observers are rejected, and a second registration of the same observer fails with
        // IllegalStateException instead of adding it twice.
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized (observers) {
            if (observers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            observers.add(observer);
        }
    }

    public void unregisterObserver(T observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized (observers) {
            // indexOf, like contains above, uses equals, so an equal but distinct observer object
            // counts as the registered one.
            int index = observers.indexOf(observer);
            if (index == -1) {
                throw new IllegalStateException("Observer " + observer + " was not registered.");
            }
            observers.remove(index);
        }
    }

    /**
     * Clears the list without checks; on an empty list it does nothing.
     */
    public void unregisterAll() {
        synchronized (observers) {
            observers.clear();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Checks for a null adapter first. finalize runs only if and when the garbage collector
        // reclaims the service, so this detach has no fixed timing.
        if (protocolAdapter != null) {
            this.protocolAdapter.unregisterObserver(this);
        }
        super.finalize();
    }
}
