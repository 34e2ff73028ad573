/*
 * Holds a command's name, timeout and parameter list in order, plus a name index that getParameter
 * builds only when it is needed.
 */
package com.lorvevel.libbase.RaceCommand.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommandDefinition {
    String name;
    int timeout;
    public List<CommandParameter> parameters;
    private HashMap<String, CommandParameter> parameterMap;

    public CommandDefinition(String name, int timeout)
    {
        this.name = name;
        this.timeout = timeout;
        this.parameters = new ArrayList<CommandParameter>();
    }

    /**
     * On a lookup miss, the index is rebuilt from the list, so parameters added after an earlier
     * lookup are still found. With duplicate names, the later parameter wins. An empty list
     * returns null without building the index.
     */
    public CommandParameter getParameter(String name)
    {
        if (this.parameterMap != null && this.parameterMap.containsKey(name))
        {
            return this.parameterMap.get(name);
        }

        if (this.parameters.size() == 0) {
            return null;
        }

        this.parameterMap = new HashMap<String, CommandParameter>();

        for (CommandParameter parameter : this.parameters)
        {
            this.parameterMap.put(parameter.name, parameter);
        }

        if (this.parameterMap.containsKey(name))
        {
            return this.parameterMap.get(name);
        }
        else
        {
            return null;
        }
    }
}
