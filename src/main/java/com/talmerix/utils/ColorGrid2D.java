/*
 * Samples color or intensity functions over a rectangular region into 2D arrays, and paints such
 * arrays, or a function sampled on the fly, as a mesh of smoothly shaded quads through
 * OGLGraphics. The single-frame get methods spread xCount by yCount sample points evenly from
 * bounds.x to bounds.x+width and from bounds.y to bounds.y+height, both ends included, and store
 * the point for column i, row j at grid[i][j]. The paint methods turn n samples per axis into n-1
 * quads, so arrays from the get methods can be handed to them directly. Painting steps y downward
 * from bounds.y, while sampling steps upward. Sampling loops check the thread's interrupt flag
 * once per column and abort with InterruptedException.
 */
package com.talmerix.utils;

import com.talmerix.lwjgl.OGLGraphics;
import com.talmerix.nodesystem.nodes.function2dto4d.MapDouble2DTo4D;
import com.talmerix.nodesystem.nodes.function4dto1d.MapDouble4DTo1D;
import com.talmerix.nodesystem.nodes.function4dto4d.MapDouble4DTo4D;
import com.talmerix.nodesystem.nodes.image4dto4d.MapLimitedInteger4DToInteger4D;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

public class ColorGrid2D {
    /**
     * Shades each cell between four neighbouring samples by scaling one base color by the sample
     * intensity at each corner, so an n by m array yields (n-1) by (m-1) quads; a 2 by 2 array
     * gives a single quad filling bounds.
     */
    public static void paintSingleColorGrid(double[][] values, Rectangle2D.Double bounds, Color color){
        int xCount = values.length;
        int yCount = values[0].length;
        double dx = 0.;
        if (xCount > 1) dx = bounds.width/(double)(xCount-1);
        double dy = 0.;
        // dy is negative, so row j lies at bounds.y - j*height/(yCount-1); with 3 rows and height
        // 10 the rows sit at y, y-5 and y-10.
        if (yCount > 0) dy = -bounds.height/(double)(yCount-1);

        double sx = bounds.x; // starting x and y for the rect
        double sy = bounds.y;

        // Base channels become 0..1 floats; for color (255, 128, 0) and a corner sample of 0.5 the
        // corner color comes out near (0.5, 0.25, 0).
        float r = (float)color.getRed()/(float)255;
        float g = (float)color.getGreen()/(float)255;
        float b = (float)color.getBlue()/(float)255;

        for (int i = 0; i < xCount-1; ++i){
            for (int j = 0; j < yCount-1; ++j){
                double c00 = values[i][j];
                double c10 = values[i+1][j];
                double c01 = values[i][j+1];
                double c11 = values[i+1][j+1];

                // Samples pass through MathUtils.minMax with bounds 0 and 1 before scaling,
                // because the float Color constructor throws IllegalArgumentException for
                // components outside 0..1.
                c00 = MathUtils.minMax(0., 1., c00);
                c10 = MathUtils.minMax(0., 1., c10);
                c01 = MathUtils.minMax(0., 1., c01);
                c11 = MathUtils.minMax(0., 1., c11);


                // Corners go around in grid order (i,j), (i+1,j), (i+1,j+1), (i,j+1), and the x, y
                // and color arrays must list them in that same order.
                OGLGraphics.paintColoredQuad(new double[]{sx+(i)*dx, sx+(i+1)*dx, sx+(i+1)*dx, sx+(i)*dx},
                        new double[]{sy+j*dy, sy+j*dy, sy+(j+1)*dy, sy+(j+1)*dy},
                        new Color[]{
                                new Color((float) (r * c00), (float) (g * c00), (float) (b * c00)),
                                new Color((float) (r * c10), (float) (g * c10), (float) (b * c10)),
                                new Color((float) (r * c11), (float) (g * c11), (float) (b * c11)),
                                new Color((float) (r * c01), (float) (g * c01), (float) (b * c01))
                        }, 255);

            }
        }
    }

    /**
     * Delegates with clamp off, so raw map values are returned.
     */
    public static double[][] getSingleColorGrid(MapDouble4DTo1D map, int xCount, int yCount, double t, Rectangle2D.Double bounds) throws InterruptedException{
        return getSingleColorGrid(map, xCount, yCount, t, bounds, false);
    }

    /**
     * Evaluates the map at (x, y, 0, t) for each grid point; with width 10 and xCount 11 the step
     * is 1 and the columns sit at bounds.x through bounds.x+10. A count of 1 on an axis gives step
     * 0 and a single sample at the bounds origin.
     */
    public static double[][] getSingleColorGrid(MapDouble4DTo1D map, int xCount, int yCount, double t, Rectangle2D.Double bounds, boolean clamp) throws InterruptedException{
        double[][] grid = new double[xCount][yCount];

        double dx = 0.;
        if (xCount > 1) dx = bounds.width/(double)(xCount-1);
        double dy = 0.;
        if (yCount > 1) dy = bounds.height/(double)(yCount-1);

        double sx = bounds.x; // starting x and y for the rect
        double sy = bounds.y;

        for (int i = 0; i < xCount; ++i){
            // Thread.interrupted clears the flag as it reads it, so a caller that catches the
            // exception sees the thread as no longer interrupted.
            if (Thread.interrupted()) throw new InterruptedException();
            for (int j = 0; j < yCount; ++j){
                double result = map.getMapDouble4DTo1D(sx+i*dx, sy+j*dy, 0.0, t);
                grid[i][j] = result;
            }
        }

        // Clamping runs as a second pass over the filled grid, with its own interrupt checks, so
        // the sampling loop is the same either way.
        if (clamp){
            for (int i = 0; i < xCount; ++i){
                if (Thread.interrupted()) throw new InterruptedException();
                for (int j = 0; j < yCount; ++j) {
                    grid[i][j] = MathUtils.clamp(grid[i][j], 0., 1.);
                }
            }
        }

        return grid;
    }

    /**
     * The map writes its four outputs straight into the grid's inner array for each point, so no
     * per-sample arrays are allocated; the last two inputs are fixed at 0.
     */
    public static double[][][] getColorGrid(MapDouble4DTo4D map, int xCount, int yCount, Rectangle2D.Double bounds) throws InterruptedException{
        double[][][] grid = new double[xCount][yCount][4];

        double dx = 0.;
        if (xCount > 1) dx = bounds.width/(double)(xCount-1);
        double dy = 0.;
        if (yCount > 1) dy = bounds.height/(double)(yCount-1);

        double sx = bounds.x; // starting x and y for the rect
        double sy = bounds.y;

        for (int i = 0; i < xCount; ++i){
            if (Thread.interrupted()) throw new InterruptedException();
            for (int j = 0; j < yCount; ++j){
                map.getMapDouble4DTo4D(sx+i*dx, sy+j*dy, 0., 0., grid[i][j]);
            }
        }

        return grid;
    }

    public static double[][][] getColorGridWithTime(MapDouble4DTo4D map, int xCount, int yCount, Rectangle2D.Double bounds, double t) throws InterruptedException{
        double[][][] grid = new double[xCount][yCount][4];

        double dx = 0.;
        if (xCount > 1) dx = bounds.width/(double)(xCount-1);
        double dy = 0.;
        if (yCount > 1) dy = bounds.height/(double)(yCount-1);

        double sx = bounds.x; // starting x and y for the rect
        double sy = bounds.y;

        for (int i = 0; i < xCount; ++i){
            if (Thread.interrupted()) throw new InterruptedException();
            for (int j = 0; j < yCount; ++j){
                map.getMapDouble4DTo4D(sx+i*dx, sy+j*dy, 0., t, grid[i][j]);
            }
        }

        return grid;
    }

    /**
     * Sample coordinates are truncated toward zero before the call, so with bounds.x 0 and step
     * 2.5 the columns read x = 0, 2, 5, 7; with a step below 1, several columns hit the same
     * integer position.
     */
    public static int[][][] getColorGrid(MapLimitedInteger4DToInteger4D map, int xCount, int yCount, Rectangle2D.Double bounds) throws InterruptedException{
        int[][][] grid = new int[xCount][yCount][4];

        double dx = 0.;
        if (xCount > 1) dx = bounds.width/(double)(xCount-1);
        double dy = 0.;
        if (yCount > 1) dy = bounds.height/(double)(yCount-1);

        double sx = bounds.x; // starting x and y for the rect
        double sy = bounds.y;

        for (int i = 0; i < xCount; ++i){
            if (Thread.interrupted()) throw new InterruptedException();
            for (int j = 0; j < yCount; ++j){
                map.getMapLimitedInteger4DToInteger4D((int)(sx+i*dx), (int)(sy+j*dy), 0, 0., grid[i][j]);
            }
        }

        return grid;
    }

    /**
     * Same truncated integer sampling as the overload above, with t passed as the time input.
     */
    public static int[][][] getColorGridWithTime(MapLimitedInteger4DToInteger4D map, int xCount, int yCount, Rectangle2D.Double bounds, double t) throws InterruptedException{
        int[][][] grid = new int[xCount][yCount][4];

        double dx = 0.;
        if (xCount > 1) dx = bounds.width/(double)(xCount-1);
        double dy = 0.;
        if (yCount > 1) dy = bounds.height/(double)(yCount-1);

        double sx = bounds.x; // starting x and y for the rect
        double sy = bounds.y;

        for (int i = 0; i < xCount; ++i){
            if (Thread.interrupted()) throw new InterruptedException();
            for (int j = 0; j < yCount; ++j){
                map.getMapLimitedInteger4DToInteger4D((int)(sx+i*dx), (int)(sy+j*dy), 0, t, grid[i][j]);
            }
        }

        return grid;
    }

    /**
     * Builds a tiled image of tCount by repetitionCount tiles, each a full xCount by yCount
     * sampling of bounds at one time, stored at column k*xCount+i and row reps*yCount+j.
     */
    public static double[][][] getTemporalColorGrid(MapDouble4DTo4D map, int xCount, int yCount, int tCount, int repetitionCount, double dt, Rectangle2D.Double bounds) throws InterruptedException{
        double[][][] grid = new double[xCount*tCount][yCount*repetitionCount][4];

        double dx = 0.;
        if (xCount > 1) dx = bounds.width/(double)(xCount-1);
        double dy = 0.;
        if (yCount > 1) dy = bounds.height/(double)(yCount-1);

        double sx = bounds.x; // starting x and y for the rect
        double sy = bounds.y;


        // each time step gets its own tile: time steps along x, repetitions along y
        for (int k = 0; k < tCount; ++k) {
            for (int reps = 0; reps < repetitionCount; ++reps) {
                // Frame indices continue across repetitions: with tCount 3, the tile at k=2 in
                // repetition 1 uses t = dt*5, so repetition r covers frames r*tCount through
                // r*tCount+tCount-1.
                double t = dt * (k + reps*tCount);

                for (int i = 0; i < xCount; ++i) {
                    if (Thread.interrupted()) throw new InterruptedException();
                    for (int j = 0; j < yCount; ++j) {
                        map.getMapDouble4DTo4D(sx + i * dx, sy + j * dy, 0., t,
                                grid[k*xCount+i][reps*yCount+j]);
                    }
                }
            }
        }
        return grid;
    }

    /**
     * Paints an array shaped like getColorGrid output, passing each corner's own 4-element array
     * to paintColoredQuad without clamping.
     */
    public static void paintColorGrid(double[][][] values, Rectangle2D.Double bounds){

        double sx = bounds.x; // starting x and y for the rect
        double sy = bounds.y;
        int xCount = values.length;
        int yCount = values[0].length;


        double dx = 0.;
        if (xCount > 1) dx = bounds.width/(double)(xCount-1);
        double dy = 0.;
        if (yCount > 0) dy = -bounds.height/(double)(yCount-1);


        for (int i = 0; i < xCount-1; ++i){
            for (int j = 0; j < yCount-1; ++j){
                // Corner colors are listed in the same around-the-quad order as the x and y arrays
                // below.
                double[][] c = new double[][]{
                        values[i][j],
                        values[i+1][j],
                        values[i+1][j+1],
                        values[i][j+1]
                };

                OGLGraphics.paintColoredQuad(new double[]{sx+(i)*dx, sx+(i+1)*dx, sx+(i+1)*dx, sx+(i)*dx},
                        new double[]{sy+j*dy, sy+j*dy, sy+(j+1)*dy, sy+(j+1)*dy},
                        c);

            }
        }
    }

    /**
     * Samples the map live instead of taking an array: steps across mapBounds choose what is
     * evaluated, and matching steps across paintBounds choose where it is drawn, so the two
     * rectangles can differ in size and offset. Map y rises with j while paint y falls.
     */
    public static void paintColorGrid(MapDouble2DTo4D map, int xCount, int yCount, Rectangle2D.Double mapBounds, Rectangle2D.Double paintBounds){

        double dx = 0.;
        if (xCount > 1) dx = (double) mapBounds.width/(double)(xCount-1);
        double dy = 0.;
        if (yCount > 1) dy = (double) mapBounds.height/(double)(yCount-1);

        double pdx = 0.;
        if (xCount > 1) pdx = paintBounds.width/(xCount-1);
        double pdy = 0.;
        if (yCount > 0) pdy = -paintBounds.height/(yCount-1);

        double sx = mapBounds.x; // starting x and y for the rect
        double sy = mapBounds.y;

        double psx = paintBounds.x; // starting x and y for the rect
        double psy = paintBounds.y;

        // Four corner buffers are reused for every cell and overwritten before each paint call;
        // shared corners are evaluated again for each adjacent cell, so the map is called four
        // times per quad.
        double[] c0 = new double[4];

        double[] c1 = new double[4];
        double[] c2 = new double[4];
        double[] c3 = new double[4];


        for (int i = 0; i < xCount-1; ++i){
            for (int j = 0; j < yCount-1; ++j){

                map.getMapDouble2DTo4D(sx+i*dx, sy+j*dy, c0);
                map.getMapDouble2DTo4D(sx+(i+1)*dx, sy+j*dy, c1);
                map.getMapDouble2DTo4D(sx+i*dx, sy+(j+1)*dy, c2);
                map.getMapDouble2DTo4D(sx+(i+1)*dx, sy+(j+1)*dy, c3);

                // c2 holds (i,j+1) and c3 holds (i+1,j+1), hence the c0, c1, c3, c2 order, which
                // goes around the quad like the coordinate arrays.
                OGLGraphics.paintColoredQuad(new double[]{psx+(i)*pdx, psx+(i+1)*pdx, psx+(i+1)*pdx, psx+(i)*pdx},
                        new double[]{psy+j*pdy, psy+j*pdy, psy+(j+1)*pdy, psy+(j+1)*pdy},
                        new double[][]{
                                c0,
                                c1,
                                c3,
                                c2});
            }
        }
    }

}
