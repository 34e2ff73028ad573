package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * A factory for creating Command objects.
 */
public class TACommandFactory {

    private static String logTag = "TACommandFactory";
    private static TACommandFactory instance;

    public static TACommandFactory getInstance() {
        synchronized (TACommandFactory.class) {
            if (null == instance) {
                instance = new TACommandFactory();
            }
        }
        return instance;
    }

    /**
     * This function will generate a new command associated with certain protocol
     * @param type CommandType
     * @param systemAddress
     * @param associateKey
     * @param value
     * @return newly generated instance of command
     */
    public TACommand generateBLECommand(TACommand.CommandType type, String systemAddress, String associateKey,
                                              byte[] value)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        Class cmdClass = null;

        // The command class is looked up by name at run time. Renaming or moving it raises
        // ClassNotFoundException here rather than a compile error.
        cmdClass = Class.forName("com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.TABluetoothLowEnergyCommand");
        // The target must have a public constructor taking exactly (CommandType, String, String,
        // byte[]) in this order, or NoSuchMethodException is thrown.
        Constructor cmdClassConstructor = cmdClass.getConstructor(new Class[]{TACommand.CommandType.class, String.class, String.class,
                byte[].class});
        // The loaded class must extend TACommand, or this cast throws ClassCastException.
        return (TACommand) cmdClassConstructor.newInstance(type, systemAddress, associateKey, value);
    }
}
