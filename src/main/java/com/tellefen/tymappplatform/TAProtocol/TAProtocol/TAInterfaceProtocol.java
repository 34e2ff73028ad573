/*
 * Defines a protocol base over TAProtocol where only getConnectList must be implemented. Every
 * other connection, command and scan hook has a do-nothing default, so a subclass overrides just
 * the operations its transport supports.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.tellefen.tymappplatform.utils.TACommonDefinitions;

import java.util.List;
import java.util.UUID;

/**
 * This is the base class in protocol module.
 * For different connection protocol, it should implements specific protocol class inheriting from this class.
 */


public abstract class TAInterfaceProtocol extends TAProtocol {
    public TAInterfaceProtocol(Context context) {
        super(context);
    }

    public abstract List<TASystem> getConnectList(TASystem sys);
    public void close(TASystem sys){}
    public void disconnect(TASystem sys){}
    public void unregisterObserver(TASystem sys){}
    public void execute(TASystem sys, TACommand cmd){}
    public void executeNext(TASystem sys, BluetoothGattCharacteristic characteristic, int result){}

    /**
     * Both startScan defaults and connect return false, so nothing reports a started scan or
     * connection, while status answers 1 unless a subclass overrides it.
     */
    public boolean startScan(TACommonDefinitions.ScanMode scanMode){return false;}
    public boolean startScan(UUID[] scanFilters,TACommonDefinitions.ScanMode scanMode){return false;}
    public void stopScan(){}
    public boolean connect(TASystem sys, long timeout,boolean isReconnect){return false;}
    public int status(TASystem sys){return 1;}
}
