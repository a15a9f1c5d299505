/*
 * Sets one score property on the context's score generator and finishes after a single execute
 * call.
 */
package com.talmerix.music.reactive;

public class SetPropertyAction extends ReactiveSongAction {
    public String property;
    public String value;

	@Override
	public void execute(ReactiveSongPlayerContext context) {
        String expandedValue = cleanExpression(value,context);

        // If the value still holds a dollar sign after cleanExpression, it is treated as a
        // variable name and looked up. A missing variable is only logged, and the property is left
        // unchanged.
        if (expandedValue.contains("$")) {
            Variable var = context.variables.get(expandedValue);
            if (var != null) {
                context.scoreGenerator.setScoreProperty(property, var.getValue());
            } else {
                System.out.println(this + " could not find variable " + expandedValue);
            }
        } else {
            context.scoreGenerator.setScoreProperty(property, expandedValue);
        }

            setDone();
	}
}
