/*
 * Mutable position and heading of a moving sprite, which WallpaperMotion changes in place on each
 * frame. x and y are its left and top edges in canvas pixels.
 */
package com.hd.vampirecamra.vampirewallpaper.backdrop;

public class MotionState {
    private int x;
    private int y;
    private int direction;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
