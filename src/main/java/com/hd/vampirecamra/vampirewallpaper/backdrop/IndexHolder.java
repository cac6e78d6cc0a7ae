/*
 * Mutable holder for one int index, exposed only through a setter.
 */
package com.hd.vampirecamra.vampirewallpaper.backdrop;

public class IndexHolder {
    private int index;

    public void setIndex(int i) {
        this.index = i;
    }
}
