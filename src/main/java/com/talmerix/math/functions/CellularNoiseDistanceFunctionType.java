/*
 * Selects the distance formula CellularNoise uses to rank feature points.
 */
package com.talmerix.math.functions;

public enum CellularNoiseDistanceFunctionType
{
  EUCLIDIAN,
  BIASED,
  MANHATTAN,
  RADIAL_MANHATTAN,
  SUPER_QUADRATIC
}
