/*
 * Evaluates a user-written Java expression over x and up to three connected input functions,
 * compiled with Janino's ExpressionEvaluator into a double function of x, i1, i2 and i3. The
 * source is the plain or the dialog expression, chosen by use_dialog_expression. Every dirty
 * notification resyncs the input ports and recompiles. When SecurityUtils.canCreateClassLoader is
 * false nothing is compiled; the chosen string must then be a number, which becomes a constant
 * output.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyValidator;
import com.talmerix.utils.SecurityUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.codehaus.commons.compiler.CompileException;
import org.codehaus.janino.ExpressionEvaluator;

public class Expression1DNode extends Default1DTo1DNode {
    
    public String expression_string = "x";
    public String dialog_expression_string = "x";
    public boolean use_dialog_expression = false;
    
    public MapDouble1DTo1D input_1;
    public MapDouble1DTo1D input_2;
    public MapDouble1DTo1D input_3;
    
    /**
     * Number of Input ports to show, passed along with MAX_INPUTS to addOrRemoveMultipleInPorts.
     */
    public int nr_inputs = 0;
    static int MAX_INPUTS = 3;
    ArrayList<MapDouble1DTo1D> inputs = new ArrayList<MapDouble1DTo1D>();
    
    /**
     * Compiled expression; null when compilation failed or was not allowed.
     */
    ExpressionEvaluator evaluator;
    
    private PropertyValidator validator;
    
    public Expression1DNode() {
        super();
    }

    @Override
    public void init(HashMap<String, ReadableObject> hashMap, ObjectReader objectReader) throws Exception {
        buildNodeSpecificationWithOutput("Expression Source 1D");
        pfa.addAssociation("Expression", "expression_string");
        pfa.addAssociation("Dialog Expression", "dialog_expression_string");
        pfa.setIndirectProperty("Dialog Expression", true);
        pfa.addAssociation("Use Dialog Expr.", "use_dialog_expression");
        
        pfa.addAssociation("Inputs", "nr_inputs");
        
        // Attached only to the Expression property, so the dialog expression is not checked by it.
        validator = new PropertyValidator() {
            @Override
            public boolean valueOK(String name, Object value) {
                if (value instanceof String) {
                    String expression = (String) value;
                    if (SecurityUtils.canCreateClassLoader()) {
                        try {
                            // compiling the expression is the validity check
                            new ExpressionEvaluator(expression,
                                    double.class,
                                    new String[] { "x", "i1", "i2", "i3" },
                                    new Class[] { double.class, double.class, double.class, double.class });
                            return true;
                        } catch (Exception e) {
                            return false;
                        }
                        
                    } else {
                        // Without class-loader permission only plain numbers pass, matching the
                        // constant fallback in getMapDouble1DTo1D.
                        try {
                            Double.parseDouble(expression);
                            return true;
                        } catch (Exception e) {
                            return false;
                        }
                    }
                }
                // Non-string values are rejected.
                return false;
            }
            @Override
            public String getReasonNotOK(String name, Object value) {
                return "Invalid expression";
            }
        };
        
        pfa.setPropertyValidator("Expression", validator);
        
        setupExpressionAndOtherStuff();
       
        
        super.init(hashMap, objectReader);
    }
    
    private void setupExpressionAndOtherStuff() {
        // Adds or removes Input ports to match nr_inputs; runs at init and on each dirty event.
        addOrRemoveMultipleInPorts("Input ", "input_", nr_inputs, MAX_INPUTS, inputs, 100, 30);
        try {
            if (SecurityUtils.canCreateClassLoader()) {
                evaluator = new ExpressionEvaluator(
                        use_dialog_expression ? dialog_expression_string : expression_string, 
                        double.class, 
                        new String[] { "x", "i1", "i2", "i3" }, 
                        new Class[] { double.class, double.class, double.class, double.class });
            }
        } catch (CompileException e) {
            // A compile error leaves evaluator null; evaluations then fail inside their try block
            // and return 0.
            e.printStackTrace();
            evaluator = null;
        }
    }

    @Override
    public void setDirty(boolean dirty, Object source, HashSet<Object> visited) {
        if (dirty) {
            evaluator = null;
            setupExpressionAndOtherStuff();
        }
        super.setDirty(dirty, source, visited);
    }

    @Override
    public double getMapDouble1DTo1D(double x) {
        try {
            if (SecurityUtils.canCreateClassLoader()) {
                // Unconnected inputs read as 0, so i1 to i3 always have values.
                double input1Value = input_1 == null ? 0 : input_1.getMapDouble1DTo1D(x);
                double input2Value = input_2 == null ? 0 : input_2.getMapDouble1DTo1D(x);
                double input3Value = input_3 == null ? 0 : input_3.getMapDouble1DTo1D(x);
                // Arguments follow the parameter order x, i1, i2, i3 declared at compilation.
                return ((Double) evaluator.evaluate(new Object[] {new Double(x), new Double(input1Value), new Double(input2Value), new Double(input3Value)})).doubleValue();
            } else {
                // The expression itself is the result, e.g. "2.5" gives 2.5 at every x, while "x"
                // throws NumberFormatException and ends as 0.
                return Double.parseDouble(use_dialog_expression ? dialog_expression_string : expression_string);
            }
        } catch (InvocationTargetException ite) {
            ite.printStackTrace();
        } catch (Throwable t) {

        }
        // Reached after any exception, including a null evaluator, so every failure reads as 0.
        return 0d;
    }

}
