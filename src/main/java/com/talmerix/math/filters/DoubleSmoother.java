/*
 * Holds one running value that each update blends with the new input by a fixed weight.
 */
package com.talmerix.math.filters;

public class DoubleSmoother
{
  private double factor;
  private double current;

  public DoubleSmoother(double factor, double current)
  {
    this.factor = factor;
    this.current = current;
  }

  public DoubleSmoother(double factor)
  {
    this(factor, 0.0);
  }

  public double getValue()
  {
    return this.current;
  }

  public double update(double input)
  {
    // Example: factor 0.25, current 8 and input 4 give 0.25*4 + 0.75*8 = 7.
    this.current = this.factor * input + (1.0 - this.factor) * this.current;
    return this.current;
  }
}
