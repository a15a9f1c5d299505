/*
 * Four constants, CAST, ROUND, FLOOR and CEIL, with no fields or behaviour.
 */
package com.talmerix.math.convert;

public enum DoubleToIntConvertMethod
{
  CAST,
  ROUND,
  FLOOR,
  CEIL
}
