/*
 * Keeps a process-wide map from string identifiers to TASystem objects behind a lazily created
 * singleton. The map is created together with the instance inside getInstance, so getInstance must
 * run before any lookup or save. Each identifier keeps the first TASystem stored for it.
 */
package com.tellefen.tymappplatform.utils;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;

import java.util.HashMap;
import java.util.Map;

public class TasystemFactory {
    private static Map<String,TASystem> tasystemMap;
    private static volatile TasystemFactory instance;

    private TasystemFactory() {

    }

    /**
     * The volatile instance is checked again inside the class lock, so only one thread creates the
     * map and the singleton.
     */
    public static TasystemFactory getInstance(){
            if(instance == null){
                synchronized (TasystemFactory.class){
                    if (instance ==null){
                        tasystemMap = new HashMap<>();
                        instance = new TasystemFactory();
                    }
                }
            }
            return instance;
    }


    /**
     * Returns the stored TASystem for identifier if one exists; otherwise returns the taSystem
     * argument.
     */
    public TASystem getTasystemInstance(TASystem taSystem, String identifier){

        TASystem Nowsystem = null;
        if(tasystemMap!=null && tasystemMap.size()>0){
            Nowsystem = tasystemMap.get(identifier);
        }
        if(Nowsystem!=null){
            taSystem = Nowsystem;
        }else{
            if(Nowsystem !=null){
                taSystem =null;
            }
        }

        return taSystem;
    }

    public boolean judgeIsSameObject(String identifier){

        Boolean isSame = false;
        TASystem Nowsystem = null;
        if(tasystemMap!=null && tasystemMap.size()>0){
            Nowsystem = tasystemMap.get(identifier);
        }
        if(Nowsystem !=null){
            isSame =true;
        }
        return isSame;
    }


    /**
     * Puts the object only when the identifier has no entry, so a later save under the same
     * identifier leaves the first one in place.
     */
    public void saveTasystemInstance(TASystem taSystem,String identifier){
        Boolean isExit = judgeIsSameObject(identifier);
        if(!isExit){
            tasystemMap.put(identifier, taSystem);
        }

    }


}
