/*
 * Selects one of up to ten connected 1D functions by matching a control string against per-input
 * case strings, then evaluates the chosen function at x. setDynamicStuff runs in init and whenever
 * the node is marked dirty. It rebuilds the input ports, the matching case properties, the choices
 * offered from the Domain list, and stringInputMap from case string to input. Evaluation reads the
 * control string at x, looks it up in that map, and falls back to the input at default_index.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.nodesystem.nodes.string.StringContainer;
import com.talmerix.nodesystem.nodes.stringlist.StringListContainer;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

public class StringIndexed1DNode extends Default1DTo1DNode {

    public StringContainer control_string;
    public StringListContainer domain;

    public MapDouble1DTo1D input_1;
    public MapDouble1DTo1D input_2;
    public MapDouble1DTo1D input_3;
    public MapDouble1DTo1D input_4;
    public MapDouble1DTo1D input_5;
    public MapDouble1DTo1D input_6;
    public MapDouble1DTo1D input_7;
    public MapDouble1DTo1D input_8;
    public MapDouble1DTo1D input_9;
    public MapDouble1DTo1D input_10;

    public String case_1 = "";
    public String case_2 = "";
    public String case_3 = "";
    public String case_4 = "";
    public String case_5 = "";
    public String case_6 = "";
    public String case_7 = "";
    public String case_8 = "";
    public String case_9 = "";
    public String case_10 = "";

    public int nr_inputs = 2;
    public int default_index = 0;

    static int MAX_INPUTS = 10;

    /**
     * inputs holds the connected functions in port order; inputIndices, returned by
     * addOrRemoveMultipleInPorts, is read position for position alongside it, as is caseList with
     * the case strings.
     */
    ArrayList<MapDouble1DTo1D> inputs = new ArrayList<>();
    ArrayList<Integer> inputIndices = new ArrayList<>();
    ArrayList<String> caseList  = new ArrayList<>();

    LinkedHashMap<String, MapDouble1DTo1D> stringInputMap = new LinkedHashMap<>();

    /**
     * The last selected function persists between calls, so while control_string is disconnected,
     * evaluation keeps using it.
     */
    private MapDouble1DTo1D currentNode;


    @Override
    public void init(HashMap<String, ReadableObject> auxiliaryReferences, ObjectReader objectReader) throws Exception {


        buildNodeSpecificationWithOutput("String Indexed 1D");

        pfa.addIntAssociationMinMax("Inputs", "nr_inputs", 1, MAX_INPUTS);
        pfa.addIntAssociationMin("Default Index", "default_index", 0);


        nodeSpec.addInPort("Ctrl String", "control_string");
        nodeSpec.addInPort("Domain", "domain");


        setDynamicStuff();

        super.init(auxiliaryReferences, objectReader);
    }

    @Override
    public void setDirty(boolean dirty, Object source, HashSet<Object> visitedObjects) {
        if (dirty) {

            setDynamicStuff();
        }
        super.setDirty(dirty, source, visitedObjects);
    }

    private void setDynamicStuff(){

        inputIndices = addOrRemoveMultipleInPorts("Input ", "input_", nr_inputs, MAX_INPUTS, inputs, 100, 30);
        pfa.setOrRemoveMultipleAssociations(true, "String Case ", "case_", nr_inputs, MAX_INPUTS, caseList, this);

        if (domain != null) {

            ArrayList<String> stringList = domain.getStringList();

            pfa.setMultipleEnumerablesIfNecessary("String Case ", nr_inputs, MAX_INPUTS, stringList, this);

        }

        // The map is rebuilt from scratch so that removed inputs or edited cases leave no stale
        // keys. If two inputs share a case string, the later input wins, and cases left at their
        // default value all collide on one key.
        stringInputMap.clear();

        for (int i = 0; i < inputs.size(); i++) {

            MapDouble1DTo1D node = inputs.get(i);

            // caseList is read at the same position as inputs, so it must have at least as many
            // entries.
            String caseString = caseList.get(i);

            stringInputMap.put(caseString, node);
        }

    }

    @Override
    public double getMapDouble1DTo1D(double unitValueX) {

        if (control_string != null) {

            String stringFromStringContainer = control_string.getStringFromStringContainer(unitValueX);

            // A string that matches no case falls back to the default input; without one, the output falls to 0.
            currentNode = stringInputMap.get(stringFromStringContainer);
            // default_index is matched against the values in inputIndices, and the position found
            // picks from inputs: with inputIndices {1, 3}, a default_index of 3 selects
            // inputs.get(1).
            if (currentNode == null && inputIndices.contains(default_index)) {
                currentNode = inputs.get(inputIndices.indexOf(default_index));
            }
        }

        if (currentNode != null) {
            return currentNode.getMapDouble1DTo1D(unitValueX);
        }else{
            return 0.0;
        }
    }

}
