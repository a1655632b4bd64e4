/*
 * Region tree node: a name plus nested child Regions, so one reply can carry a whole hierarchy.
 */
package com.brilanix.shy.blockchain.api.entity;

import java.util.List;

/**
 * 地区
 */
public class Region {
    private String name;
    private List<Region> children;

    public String getName() {
        return name;
    }

    public List<Region> getChildren() {
        return children;
    }
}
