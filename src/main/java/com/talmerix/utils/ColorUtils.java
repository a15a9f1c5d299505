/*
 * Converts colors between packed 32-bit ints, java.awt.Color, 0..255 int arrays and 0..1 double
 * arrays, and between RGB and HSV, then builds hue matching, hue rotation, saturation and value
 * shifts, and single-channel extraction on those conversions. Array forms hold red, green, blue
 * and alpha at indices 0 to 3. The getRed, getGreen, getBlue and getAlpha readers take alpha from
 * the top byte and blue from the lowest; every packer writes that layout except toRGBA(int, int,
 * int, int), which puts red on top and alpha lowest. Hue comes in degrees from getHSVFromRGB and
 * as a 0..1 fraction from getHHSV2.
 */
package com.talmerix.utils;

import com.talmerix.color.ChannelType;

import java.awt.Color;
import java.util.Collection;

public class ColorUtils {
    public static Color getBrown(){
        return new Color(172, 77, 32);
    }

    /**
     * Reads only the red, green and blue bytes; the top byte is ignored and the Color is always
     * opaque.
     */
    public static Color getColor(int c){

        int r = ((c & 0x00FF0000) >> 16);
        int g = ((c & 0x0000FF00) >> 8);
        int b = ((c & 0x000000FF));
        return new Color(r,g,b);

    }

    /**
     * The 0xFF mask undoes sign extension from the arithmetic shift, so 0x80FFFFFF gives 128
     * rather than -128.
     */
    public static int getAlpha(int color){
        return 0xFF & (color >> 24);
    }

    public static int getRed(int color){
        return (0x00FF0000 & color) >> 16;
    }

    public static int getGreen(int color){
        return (0x0000FF00 & color) >> 8;
    }

    public static int getBlue(int color){
        return (0x000000FF & color);
    }

    public static int[] toRGBAIntArr(int rgba){
        int[] toReturn = new int[4];
        toReturn[0] = getRed(rgba);
        toReturn[1] = getGreen(rgba);
        toReturn[2] = getBlue(rgba);
        toReturn[3] = getAlpha(rgba);
        return toReturn;
    }

    public static void writeRGBAIntArr(int rgba, int[] writeTo){
        writeTo[0] = getRed(rgba);
        writeTo[1] = getGreen(rgba);
        writeTo[2] = getBlue(rgba);
        writeTo[3] = getAlpha(rgba);
    }

    public static double[] toRGBADoubleArr(int rgba){
        double[] toReturn = new double[4];
        toReturn[0] = (((double)getRed(rgba))/255.);
        toReturn[1] = ((double)getGreen(rgba))/255.;
        toReturn[2] = ((double)getBlue(rgba))/255.;
        toReturn[3] = ((double)getAlpha(rgba))/255.;
        return  toReturn;
    }

    public static void toRGBADoubleArr(int rgba, double[] writeTo){
        final double scale = (1./255.);
        writeTo[0] = scale*(getRed(rgba));
        writeTo[1] = scale*(getGreen(rgba));
        writeTo[2] = scale*(getBlue(rgba));
        writeTo[3] = scale*(getAlpha(rgba));
    }

    public static void toRGBAIntArr(int rgba, int[] writeTo){
        writeTo[0] = (getRed(rgba));
        writeTo[1] = (getGreen(rgba));
        writeTo[2] = (getBlue(rgba));
        writeTo[3] = (getAlpha(rgba));
    }

    /**
     * The byte cast and mask keep only the low 8 bits of each argument, so out-of-range values
     * wrap instead of clamping: 300 becomes 44 and -1 becomes 255. Alpha is fixed at 255.
     */
    public static int toRGB(final int r, final int g, final int b) {
        return 255 << 24 | ((byte)r & 255) << 16 | ((byte)g & 255) << 8 | ((byte)b & 255) << 0;
    }

    public static int toRGB(final Color c) {
        return 255 << 24 | ((byte)c.getRed() & 255) << 16 | ((byte)c.getGreen() & 255) << 8 | ((byte)c.getBlue() & 255) << 0;
    }

    /**
     * Packs red into the top byte and alpha into the lowest, with the same 8-bit wraparound per
     * argument.
     */
    public static int toRGBA(final int r, final int g, final int b, final int a) {
        return ((byte)r & 255) << 24 | ((byte)g & 255) << 16 | ((byte)b & 255) << 8 | ((byte)a & 255) << 0;
    }
    /**
     * Channels are scaled by 255, clamped to 0..255, then packed with alpha on top; c needs at
     * least four entries.
     */
    public static int toRGBA(final double[] c){
        int[] intArr = toRGBAIntArr(c);
        return ((byte)intArr[3] & 255) << 24 | ((byte)intArr[0] & 255) << 16 | ((byte)intArr[1] & 255) << 8 | ((byte)intArr[2] & 255) << 0;
    }

    public static int[] toRGBAIntArr(final double[] c){
        int[] toReturn = new int[c.length];
        for (int i = 0; i < c.length; ++i){
            toReturn[i] = MathUtils.clampInt(c[i]*255, 0, 255);
        }
        return toReturn;
    }

    /**
     * A null output gets a fresh array sized to c; otherwise output must hold at least c.length
     * entries.
     */
    public static int[] toRGBAIntArr(final double[] c, int[] output){
        if (output == null){
            output = new int[c.length];
        }
        for (int i = 0; i < c.length; ++i){
            output[i] = MathUtils.clampInt(c[i]*255, 0, 255);
        }
        return output;
    }

    public static int toRGBA(final float[] c){
        int[] intArr = toRGBAIntArr(c);
        return ((byte)intArr[3] & 255) << 24 | ((byte)intArr[0] & 255) << 16 | ((byte)intArr[1] & 255) << 8 | ((byte)intArr[2] & 255) << 0;
    }

    public static int[] toRGBAIntArr(final float[] c){
        int[] toReturn = new int[c.length];
        for (int i = 0; i < c.length; ++i){
            toReturn[i] = MathUtils.clampInt(c[i]*255., 0, 255);
        }
        return toReturn;
    }

    public static void writeRGBAIntArr(final double[] c, final int[] output){
        for (int i = 0; i < c.length; ++i){
            output[i] = MathUtils.clampInt(c[i]*255, 0, 255);
        }
    }

    /**
     * Loops over output's length, so c must have at least that many entries; results are clamped
     * to 0..1.
     */
    public static void writeRGBADoubleArr(final int[] c, final double[] output){
        final double scale = (1./255.);
        for (int i = 0; i < output.length; ++i){
            output[i] = MathUtils.clamp(scale*c[i], 0., 1.);
        }
    }

    /**
     * Convert HSV to RGB
     * @param c - double[3] : h is in ranges [0, 360], s and v are in range [0, 1]
     * @return double[3] : Converted color to rgb, each value in range [0, 1]
     */
    public static double[] getRGBFromHSV(double[] c, double[] writeTo){
        // c1 is the chroma s*v and x the middle component within the hue sextant h1. For h=120,
        // s=1, v=1: c1=1, h1=2, x=0, the h1<3 branch gives (0, 1, 0) and m=0 leaves it pure green.
        double c1 = c[1]*c[2];
        double h1 = c[0]/60.;
        double x = c1*(1 - Math.abs( (h1 % 2.) - 1.));

        double r1;
        double g1;
        double b1;

        if (h1 < 1) {
            r1 = c1;
            g1 = x;
            b1 = 0.;
        }
        else if (h1 < 2) {
            r1 = x;
            g1 = c1;
            b1 = 0.;
        }
        else if (h1 < 3) {
            r1 = 0.;
            g1 = c1;
            b1 = x;
        }
        else if (h1 < 4) {
            r1 = 0.;
            g1 = x;
            b1 = c1;
        }
        else if (h1 < 5) {
            r1 = x;
            g1 = 0.;
            b1 = c1;
        }
        else if (h1 < 6) {
            r1 = c1;
            g1 = 0.;
            b1 = x;
        }
        else {
            r1 = 0.;
            g1 = 0.;
            b1 = 0.;
        }

        double m = c[2]-c1;

        writeTo[0] = r1+m;
        writeTo[1] = g1+m;
        writeTo[2] = b1+m;

        // Only indices 0 to 2 of writeTo are written, so a 4-element target keeps its alpha entry.
        return writeTo;
    }

    /**
     * A gray input yields hue 0 here, because the new array starts zeroed and the hue is not
     * written for grays.
     */
    public static double[] getHSVFromRGB(double[] c){
        double[] hsv = new double[3];
        getHSVFromRGB(c, hsv);
        return hsv;
    }

    public static double[] getHSVFromRGB(double[] c, double[] writeTo){
        // writeTo[0] = H, [0, 360]
        // writeTo[1] = S, [0, 1]
        // writeTo[2] = V, [0, 1]
        // see wikipedia page on HSV

        int mostIdx[] = new int[1];
        // The switch below reads mostIdx[0] as the index of the largest channel. For rgb (1, 0.5,
        // 0): M=1, m=0, C=1, index 0 gives h = 0.5, so hue 30, saturation 1, value 1.
        double M = MathUtils.max(c, mostIdx, 0, 2);
        double m = MathUtils.min(c[0], c[1], c[2]);
        double r = c[0];
        double g = c[1];
        double b = c[2];
        double C = M-m;

        double h;

        writeTo[2] = M; // value
        writeTo[1] = M > 0. ? C/M : 0.; // saturation

        // hue is left untouched for grays
        if (C > 0) {
            switch (mostIdx[0]) {
                case 0:
                    // mod keeps a red-dominant hue non-negative: a (g-b)/C of -0.5 becomes 5.5,
                    // which is 330 degrees.
                    h = MathUtils.mod((g - b) / C, 6.);
                    break;
                case 1:
                    h = ((b - r) / C) + 2;
                    break;
                case 2:
                    h = ((r - g) / C) + 4;
                    break;
                default:
                    h = 0.;
            }
            writeTo[0] = 60. * h;
        }

        return writeTo;
    }

    /**
     * Saturation is chroma over the maximum, with 0 for black so nothing divides by zero.
     */
    public static double getSHSV(double[] rgb){
        double M = MathUtils.max(rgb[0], rgb[1], rgb[2]);
        double m = MathUtils.min(rgb[0], rgb[1], rgb[2]);
        double C = M-m;
        return M > 0. ? C/M : 0.;
    }

    public static double getVHSV(double[] rgb){
        double M = MathUtils.max(rgb[0], rgb[1], rgb[2]);
        return M/1.;
    }

    public static double getHHSV(double[] rgb){
        double[] hsv = new double[3];
        getHSVFromRGB(rgb, hsv);
        return hsv[0];
    }

    /**
     * Finds the candidate with the smallest circular hue distance to the input, then rebuilds the
     * input in HSV with that hue and, unless kept, the candidate's saturation and value. Ties keep
     * the earliest candidate because the comparison is strict; an empty collection leaves best
     * null and returns black. Alpha of the result is always 1.
     */
    public static double[] getBestHueMatchFromRgb(double[] input, Collection<double[]> colors, boolean keepSaturation, boolean keepValue){

        double[] inputHsv = getHSVFromRGB(input);

        double hue1 = inputHsv[0];

        double bestHueMatchDiff = Double.POSITIVE_INFINITY;
        double[] best = null;

        for (double[] color : colors){
            double[] hsv = getHSVFromRGB(color);

            // get score: difference between hues
            double difference = Math.abs(hsv[0]-hue1);

            // in case of hue wrap
            // e.g. hue1 = 5., hue2 = 358: the diff would be 353 but should actually be 360-353;
            if (difference > 180.){
                difference = 360.-difference;
            }

            if (difference < bestHueMatchDiff){
                bestHueMatchDiff = difference;
                best = hsv.clone();
            }
        }

        double[] toReturn = new double[4];

        if (best != null) {
            inputHsv[0] = best[0];
            if (!keepSaturation) {
                inputHsv[1] = best[1];
            }
            if (!keepValue) {
                inputHsv[2] = best[2];
            }

            getRGBFromHSV(inputHsv, toReturn);
        }
        toReturn[3] = 1;

        return toReturn;
    }

    /**
     * Wraps the shifted hue into 0..360 with mod, so hue 300 turned by 90 becomes 30; a gray input
     * has saturation 0 and keeps its color.
     */
    public static double[] rotateHueHsv(double[] rgb, double degrees){

        double[] rgba = new double[4];

        double[] hsv = new double[3];

        getHSVFromRGB(rgb, hsv);

        hsv[0] = MathUtils.mod(hsv[0]+degrees, 360.);

        getRGBFromHSV(hsv, rgba);
        rgba[3] = 1;

        return rgba;

    }

    /**
     * Shifts are additive and clamped, so saturation 0.9 plus 0.3 stops at 1. Output alpha is 1.
     */
    public static double[] getChangedSaturationAndValueRGB(double[] rgb, double satChange, double valChange){
        double[] hsv = ColorUtils.getHSVFromRGB(rgb);

        hsv[1] = MathUtils.clamp(hsv[1] + satChange, 0., 1.);
        hsv[2] = MathUtils.clamp(hsv[2] + valChange, 0., 1.);

        double[] rgba = new double[4];
        ColorUtils.getRGBFromHSV(hsv, rgba);
        rgba[3] = 1;

        return rgba;
    }

    public static int toIntComponent(double d){
        return MathUtils.clampInt(255*d, 0, 255);
    }

    /**
     * Returns 0 for a channel type with no case here. Hue comes back as a 0..1 fraction via
     * getHHSV2, not in degrees.
     */
    public static double extractChannel(ChannelType type, double[] rgba){
        double value = 0;
        switch (type) {
            case RED:
                value = rgba[0];
                break;
            case GREEN:
                value = rgba[1];
                break;
            case BLUE:
                value = rgba[2];
                break;
            case ALPHA:
                value = rgba[3];
                break;
            case GRAY_AVERAGE:
                value = (rgba[0] + rgba[1] + rgba[2]) / 3.;
                break;
            case GRAY_TELE:
                // luminance bt601
                value = 0.299 * rgba[0] + 0.587 * rgba[1] + 0.114 * rgba[2];
                break;
            case GRAY_ITU:
                // luminance bt709
                value = 0.2125 * rgba[0] + 0.7154 * rgba[1] + 0.072 * rgba[2];
                break;
            case H_HSV:
                // Only the first three channels are passed, so the array that getHHSV2 scans with
                // MathUtils.max holds no alpha value.
                value = ColorUtils.getHHSV2(new double[]{rgba[0], rgba[1], rgba[2]});
                break;
            case S_HSV:
                // getSHSV2 reads only indices 0 to 2, so the alpha entry can stay in the array.
                value = ColorUtils.getSHSV2(rgba);
                break;
            case V_HSV:
                value = ColorUtils.getVHSV2(rgba);
                break;
            case INVERSE_RED:
                value = 1-rgba[0];
                break;
        }

        return value;
    }

    public static double getSHSV2(double[] rgb){
        double M = MathUtils.max(rgb[0], rgb[1], rgb[2]);
        double m = MathUtils.min(rgb[0], rgb[1], rgb[2]);
        double C = M-m;
        return M > 0. ? C/M : 0.;
    }

    public static double getVHSV2(double[] rgb){
        double M = MathUtils.max(rgb[0], rgb[1], rgb[2]);
        return M/1.;
    }

    /**
     * Returns hue as a fraction of a full turn: h is the sextant position from 0 to 6 and is
     * divided by 6. For rgb (1, 0, 0.5): M=1, C=1, index 0, h = b-g = 0.5-1 = -0.5, which becomes
     * 5.5/6, about 0.917. Grays return 0.
     */
    public static double getHHSV2(double[] rgb){
        int[] mostIdx = new int[1];
        double M = MathUtils.max(rgb, mostIdx);
        double m = MathUtils.min(rgb[0], rgb[1], rgb[2]);
        double C = M-m;

        double h;

        if (C > 0) {

            // Each term is the channel's distance below the maximum in chroma units, so b-g equals
            // the (g-b)/C used in getHSVFromRGB.
            double r = (M-rgb[0])/C;
            double g = (M-rgb[1])/C;
            double b = (M-rgb[2])/C;
            switch (mostIdx[0]) {
                case 0:
                    h = b-g;
                    break;
                case 1:
                    h = ((r - b)) + 2.;
                    break;
                case 2:
                    h = ((g - r)) + 4.;
                    break;
                default:
                    h = 0.;
            }
            if (h < 0.){
                return (h+6.)/6.;
            }
            else {
                return h/6.;
            }

        }
        else {
            return 0.;
        }
    }
}
