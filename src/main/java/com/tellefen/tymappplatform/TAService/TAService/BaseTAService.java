package com.tellefen.tymappplatform.TAService.TAService;

import android.content.Context;
import android.util.Log;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolBase;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolFactory;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolListener;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocol;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

// Base of the TA service implementations. Each service obtains a protocol instance
// for its protocol type and registers itself as a listener of that protocol.
// Observers registered with the service receive its callbacks.
public abstract class BaseTAService<T extends TAServiceObserver> implements ProtocolListener {
	protected Context context;
	protected TAProtocol.ProtocolType protocolType;
	protected ProtocolBase protocol;		// The protocol used by the service.
	/**
	 * Guarded by its own monitor in the register and unregister methods. Each change makes a new
	 * copy, so the subclasses' dispatch loops run over a fixed list while observers come and go.
	 */
	protected CopyOnWriteArrayList<T> observers = new CopyOnWriteArrayList<T>();

	public BaseTAService(final Context context, TAProtocol.ProtocolType protocolType, final HashMap<String, Object> protocolConfig) {

        Log.v("Logger test","TAService verbose message");
        Log.d("Logger test","TAService debug message");
        Log.i("Logger test","TAService info message");
        Log.w("Logger test","TAService warn message");
        Log.e("Logger test","TAService error message");

        this.context = context;
        this.protocolType = protocolType;

        // If the factory throws one of these exceptions, construction fails with an
        // IllegalStateException that carries the original cause.
        try {
            protocol = ProtocolFactory.getInstance().getProtocol(context,protocolType,protocolConfig);
            // Registering here routes the protocol's callbacks to this service.
            protocol.addListener(this);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Cannot create protocol " + protocolType, e);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("Cannot create protocol " + protocolType, e);
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException("Cannot create protocol " + protocolType, e);
        } catch (InstantiationException e) {
            throw new IllegalStateException("Cannot create protocol " + protocolType, e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot create protocol " + protocolType, e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Cannot create protocol " + protocolType, e);
        }
	}

	// The destructor of TA service
	// Try to do the necessary cleaning up.
	@Override
	protected void finalize() throws Throwable {
		// protocol is null when the factory call in the constructor failed.
		if (protocol != null) {
			protocol.removeListener(this);
		}
		super.finalize();
	}

	/**
	 * The protocol callbacks do nothing by default; subclasses override only the ones they need.
	 */
	@Override
	public void onDataReceived(DeviceInfo2 device, int transportType, byte[] data) {
		
	}
	
	@Override
	public void onError(DeviceInfo2 device, TAPropertyType property,
			TACommonDefinitions.TAErrorCode errorCode, String description) {

	}

	@Override
	public void onConnectionStateChanged(DeviceInfo2 device, int state) {
	}

	@Override
	public void onPropertyWritten(DeviceInfo2 device, TAPropertyType property,
			TACommonDefinitions.TAErrorCode statusCode, String message) {
	}

	@Override
	public void onPropertyRead(DeviceInfo2 device, TAPropertyType property,
							   Object value, TACommonDefinitions.TAErrorCode statusCode, String message) {
	}

	@Override
	public void onPropertiesRead(DeviceInfo2 device, HashMap<TAPropertyType,Object> propertyValueMap) {
	}

	@Override
	public void onPropertiesWritten(DeviceInfo2 device, HashMap<TAPropertyType,Object> propertyValueMap,
									TACommonDefinitions.TAErrorCode errorCode, String description) {
	}

	public void registerObserver(T listener){
		if(listener == null){
			throw new IllegalArgumentException("The observer is null.");
		}
		// The duplicate check and the add share one lock, so two threads cannot both register the
		// same observer.
		synchronized(observers){
			if(observers.contains(listener)){
				throw new IllegalStateException("Observer " + listener + " is already registered.");
			}
			observers.add(listener);
		}
	}

	public void unregisterObserver(T listener)
	{
		if(listener == null){
			throw new IllegalArgumentException("The observer is null.");
		}
		synchronized(observers){
			// Matching uses equals, so an equal but distinct instance is also found and removed.
			int i = observers.indexOf(listener);
			if(i == -1){
				// Removing an observer that is not registered is an error, whereas
				// unregisterAllObservers accepts an empty list.
				throw new IllegalStateException("Observer " + listener + " was not registered.");
			}
			observers.remove(i);
		}
	}

	public void unregisterAllObservers(){
		synchronized(observers){
			observers.clear();
		}
	}
}
