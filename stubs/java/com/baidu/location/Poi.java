// Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves: a
// named place near a location.
package com.baidu.location;

import java.io.Serializable;

public class Poi implements Serializable {

    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
