/*
 * Blends each new 2D input into one stored vector, axis by axis, using a fixed weight; when the
 * stored vector is null, the next update takes the input as it is.
 */
package com.talmerix.math.filters;

import com.talmerix.math.geometry.Vec2D;

public class Vec2DSmoother
{
  private double factor;
  private Vec2D current;

  public Vec2DSmoother(double factor, Vec2D initial)
  {
    this.factor = factor;
    this.current = ((initial == null) ? null : initial.copy());
  }

  public Vec2DSmoother(double factor)
  {
    this(factor, new Vec2D(0.0, 0.0));
  }

  public void reset(Vec2D value)
  {
    this.current = value.copy();
  }

  public Vec2D getValue()
  {
    return this.current.copy();
  }

  public Vec2D getRawValue()
  {
    // Returns the stored object itself, so any change a caller makes to it shifts later updates.
    return this.current;
  }

  public void update(double x, double y)
  {
    // A null start from the two-argument constructor makes the first input become the value.
    if (this.current == null) this.current = new Vec2D(x, y); else {
      this.current.x = (this.factor * x + (1.0 - this.factor) * this.current.x);
      this.current.y = (this.factor * y + (1.0 - this.factor) * this.current.y);
    }
  }

  public void update(Vec2D input)
  {
    if (this.current == null) this.current = input.copy(); else {
      this.current.x = (this.factor * input.x + (1.0 - this.factor) * this.current.x);
      this.current.y = (this.factor * input.y + (1.0 - this.factor) * this.current.y);
    }
  }
}
