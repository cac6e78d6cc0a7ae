/*
 * Moves a sprite diagonally around a canvas and bounces it off the edges, with one call to move
 * per frame. move gives a null state a random start, asks edgeCode which edge the sprite touches,
 * lets bounce turn the heading, and then step shifts the position by dX and dY along that heading.
 * The same MotionState object is changed in place and returned.
 */
package com.hd.vampirecamra.vampirewallpaper.backdrop;

import android.graphics.Canvas;

import java.util.Random;

public class WallpaperMotion {

    /**
     * Holds the last edge code computed by move; it is static, so every caller shares it.
     */
    private static int edgeZone = 0;

    /**
     * Codes are 2 right, 4 bottom, 1 left, 3 top and 5 inside. Right and bottom are tested first,
     * so a sprite touching the right and the top at once counts as right. Example: on a canvas
     * 1080 wide, an image 100 wide at x 990 gives 990 + 100 >= 1080, so the code is 2.
     */
    private static int edgeCode(Canvas canvas, int imgWidth, int imgHeight, MotionState state) {
        if (canvas.getWidth() <= state.getX() + imgWidth) {
            return 2;
        } else if (canvas.getHeight() <= state.getY() + imgHeight) {
            return 4;
        } else if (state.getX() <= 0) {
            return 1;
        } else if (state.getY() <= 0) {
            return 3;
        } else {
            return 5;
        }
    }

    /**
     * Picks x in [0, width) and y in [0, height) and heading 1; Random.nextInt throws
     * IllegalArgumentException when the canvas width or height is zero.
     */
    private static MotionState randomStart(Canvas canvas){
        MotionState state = new MotionState();
        Random random = new Random();
        int xstart = random.nextInt(canvas.getWidth());
        state.setX(xstart);

        int ystart = random.nextInt(canvas.getHeight());
        state.setY(ystart);

        state.setDirection(1);
        return state;
    }

    public static MotionState move(Canvas canvas, int imgWidth, int imgHeight, MotionState state, int dX,
                                   int dY) {
        MotionState nextState;

        if (state == null) {
            nextState = randomStart(canvas);
        }else{
            nextState = state;
        }

        // The bounce is decided before the step, so a sprite that has crossed an edge turns on
        // this call and steps back inward.
        edgeZone = edgeCode(canvas, imgWidth, imgHeight, nextState);
        nextState = bounce(nextState, edgeZone);
        nextState = step(nextState, dX, dY);

        return nextState;
    }

    /**
     * Headings are 1 right-down, 2 right-up, 3 left-down and 4 left-up, with y growing downward.
     * Each rule reverses only the component that met the edge; for example, heading 1 at the right
     * edge (code 2) becomes 3 and keeps moving down. Any pair not listed, code 5 included, keeps
     * the heading.
     */
    private static MotionState bounce(MotionState prevState, int edgeZone) {
        if (prevState.getDirection() == 1 && edgeZone == 2) {
            prevState.setDirection(3);
        } else if (prevState.getDirection() == 3 && edgeZone == 4) {
            prevState.setDirection(4);
        } else if (prevState.getDirection() == 4 && edgeZone == 1) {
            prevState.setDirection(2);
        } else if (prevState.getDirection() == 2 && edgeZone == 3) {
            prevState.setDirection(1);
        } else if (prevState.getDirection() == 2 && edgeZone == 2) {
            prevState.setDirection(4);
        } else if (prevState.getDirection() == 1 && edgeZone == 4) {
            prevState.setDirection(2);
        } else if (prevState.getDirection() == 3 && edgeZone == 1) {
            prevState.setDirection(1);
        } else if (prevState.getDirection() == 4 && edgeZone == 3) {
            prevState.setDirection(3);
        }
        return prevState;
    }

    /**
     * Adds or subtracts dX and dY according to the heading; an unknown heading, such as the 0 of a
     * new MotionState, moves like heading 1.
     */
    private static MotionState step(MotionState prevState, int dX, int dY) {
        switch (prevState.getDirection()) {
            case 1:
                prevState.setX(prevState.getX()+dX);
                prevState.setY(prevState.getY()+dY);
                break;
            case 2:
                prevState.setX(prevState.getX()+dX);
                prevState.setY(prevState.getY()-dY);
                break;
            case 3:
                prevState.setX(prevState.getX()-dX);
                prevState.setY(prevState.getY()+dY);
                break;
            case 4:
                prevState.setX(prevState.getX()-dX);
                prevState.setY(prevState.getY()-dY);
                break;
            default:
                prevState.setX(prevState.getX()+dX);
                prevState.setY(prevState.getY()+dY);
                break;
        }
        return prevState;
    }
}
