/*
 * Builds a 1D function as a sum of shifted, scaled copies of the connected pulse functions. The
 * number of pulse ports follows nr_pulse_types, up to MAX_PULSES. setDynamicStuff rebuilds those
 * ports in init and whenever the node is marked dirty, and fills pulseList with the connected
 * inputs. Evaluation walks pulse_pattern, picking a pulse for each entry and cycling independently
 * through the amplitude, delay and width arrays.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class Pulses1DNode extends Default1DTo1DNode {

    public double[] pulse_widths = new double[]{1.0};
    public double[] amplitudes = new double[]{1.0};
    public double[] delays = new double[]{0.0};
    public int[] pulse_pattern = new int[1];

    public MapDouble1DTo1D pulse_function_1;
    public MapDouble1DTo1D pulse_function_2;
    public MapDouble1DTo1D pulse_function_3;
    public MapDouble1DTo1D pulse_function_4;
    public MapDouble1DTo1D pulse_function_5;

    public int nr_pulse_types = 2;

    static int MAX_PULSES = 5;

    ArrayList<MapDouble1DTo1D> pulseList = new ArrayList<>();

    @SuppressWarnings("Duplicates")
    @Override
    public void init(HashMap<String, ReadableObject> auxiliaryReferences, ObjectReader objectReader) throws Exception {

        width = 200.0;
        buildNodeSpecificationWithOutput("Pulses");

        pfa.addAssociation("Pulse Widths", "pulse_widths");
        pfa.setArrayPropertyMinArity("Pulse Widths", 1);
        // The registered minimum of 0.0000001 keeps every width usable as a divisor in
        // getMapDouble1DTo1D.
        pfa.setDoubleArrayPropertyMinValue("Pulse Widths", 0.0000001);

        pfa.addAssociation("Amplitudes", "amplitudes");
        pfa.setArrayPropertyMinArity("Amplitudes", 1);

        pfa.addAssociation("Delays", "delays");
        pfa.setArrayPropertyMinArity("Delays", 1);

        pfa.addAssociation("Pulse Pattern", "pulse_pattern");
        pfa.setArrayPropertyMinArity("Pulse Pattern", 1);
        // A minimum of 0 keeps pattern entries non-negative, so the modulo in getMapDouble1DTo1D
        // yields a valid list position.
        pfa.setIntArrayPropertyMinValue("Pulse Pattern", 0);

        pfa.addAssociation("Pulse Types", "nr_pulse_types");

        setDynamicStuff();

        super.init(auxiliaryReferences, objectReader);
    }

    void setDynamicStuff(){
        addOrRemoveMultipleInPorts("Pulse ", "pulse_function_", nr_pulse_types, MAX_PULSES, pulseList, 100, 20);
    }

    @Override
    public void setDirty(boolean dirty, Object source, HashSet<Object> visitedObjects) {
        if (dirty){
            setDynamicStuff();
        }
        super.setDirty(dirty, source, visitedObjects);
    }

    @SuppressWarnings("Duplicates")
    @Override
    public double getMapDouble1DTo1D(double x) {

        // An empty pulseList returns 0, which also avoids an integer modulo by zero below.
        if (pulseList.size()>0) {


            double result = 0.0;

            for (int i = 0; i < pulse_pattern.length; i++){

                int pulseIndex = pulse_pattern[i];
                MapDouble1DTo1D pulse = pulseList.get(pulseIndex % pulseList.size());

                // Each parameter array wraps by its own length: with pattern {0,1,0} and
                // amplitudes {1,2}, the third term reuses amplitude 1. The pulse is sampled at (x
                // - delay) / width.
                result += amplitudes[i % amplitudes.length] * pulse.getMapDouble1DTo1D((x - delays[i % delays.length]) / pulse_widths[i % pulse_widths.length]);

            }

            return result;

        }else{

            return 0;

        }


    }
}
