/*
 * Builds TACommand objects by reflection through a lazily created singleton. createCommand looks
 * up BleCommand's public constructor taking (CommandType, String, String, byte[]) and invokes it
 * with the four arguments in that order. A successful result is therefore a BleCommand, handed
 * back as TACommand.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

import com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.BleCommand;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class CommandFactory {
    private static CommandFactory instance;
    private static String TAG = "TACommandFactory";

    public static CommandFactory getInstance() {
        // The null check runs under the class lock, so concurrent first callers end up sharing one
        // instance.
        synchronized (CommandFactory.class) {
            if (instance == null) {
                instance = new CommandFactory();
            }
        }
        return instance;
    }

    public TACommand createCommand(TACommand.CommandType  commandType, String serviceId, String characteristicId, byte[] data) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

        Class<?>[] paramTypes = { TACommand.CommandType.class, String.class, String.class, byte[].class };
        Constructor<?> cons = BleCommand.class.getConstructor(paramTypes);
        Object[] args = { commandType, serviceId, characteristicId, data };

        // Lookup and invocation failures surface as the declared checked exceptions; an exception
        // thrown inside the BleCommand constructor arrives wrapped in InvocationTargetException.
        return (TACommand) cons.newInstance(args);
    }
}
