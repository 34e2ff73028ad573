// Replacement of the AWS Android SDK: the regions the code names.
package com.amazonaws.regions;

public enum Regions {
    EU_WEST_2("eu-west-2");

    private final String name;

    Regions(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
