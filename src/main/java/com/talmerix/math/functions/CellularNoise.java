package com.talmerix.math.functions;

import com.talmerix.math.geometry.Vec2D;
import com.talmerix.utils.MathUtils;

import java.util.Random;

/**
 * Cellular noise: each integer cell holds a hash-chosen number of feature points at hashed
 * offsets, and queries return the nearest ones sorted by distance.
 */
public class CellularNoise
{
  static final int TAB_SIZE = 256;
  /**
   * Works as a modulus only because TAB_SIZE is a power of two; masking also maps negative hashes
   * into 0..255.
   */
  static final int TAB_MASK = TAB_SIZE - 1;
  static final double DENSITY_ADJUSTMENT = 1.0;
  int[] poissonTable;

  /**
   * Weights or exponents for BIASED, SUPER_QUADRATIC and RADIAL_MANHATTAN; they are read during
   * every query.
   */
  public double A = 1.0;
  public double B = 1.0;
  public double C = 1.0;

  /**
   * Shared and reseeded for each sample, which is why the query methods are synchronized.
   */
  Random samplesRnd = new Random();

  /**
   * Multiplies uniforms until the product drops below e^-mean; the step count minus one is Poisson
   * distributed. For mean 2, L is about 0.135.
   */
  int poissonSample(double mean, Random random)
  {
    double L = Math.exp(-mean);
    int k = 0;
    double p = 1.0;
    do
    {
      ++k;
      p *= random.nextDouble();
    } while (p >= L);
    return k - 1;
  }

  public CellularNoise(int seed)
  {
    setSeed(seed);
  }

  /**
   * The same seed always rebuilds the same table, so the noise is reproducible.
   */
  public void setSeed(int seed)
  {
    // Init Poisson distribution law table with a certain number of entries.
    Random random = new Random(seed);
    poissonTable = new int[TAB_SIZE];
    double mean = 2.0;
    for (int i = 0; i < TAB_SIZE; i++)
    {
      // Get a Poisson deviate for this mean/lambda.
      int m = poissonSample(mean, random);

      // Favor at least one sample per cell.
      if (m < 2)
      {
        // Counts of 0 or 1 get one extra point 75% of the time, so most cells hold at least one
        // point.
        if (random.nextDouble() < 0.75)
        {
          m++;
        }
      }

      poissonTable[i] = m;
    }
  }

  /**
   * tab1Point must have exactly three entries; nbPoints is at least 1, and distances,
   * displacements (rows of 3) and indexes need nbPoints slots. Results come back nearest first.
   */
  public synchronized void getValues3D(double[] tab1Point, int nbPoints,
      double[] distances, double[][] displacements, long[] indexes,
      CellularNoiseDistanceFunctionType distanceFunctionType, int[] period)
  {
    double x, y, z;
    double[] point = new double[3];
    long[] ixyz = new long[3];

    // Pour avoir toutes les distances de notre point, on va calculer la
    // distance de chaque point avoisinant. La fonction addSamples s'occupe
    // d'additionner les points au tableau si jamais ils sont proches.
    // Puisqu'on commence à plus l'infini, la fonction basera s'il addsorts ou
    // pas
    // le point des tableaux. De cette manière on s'assure d'avoir les points
    // que l'on a besoin sans s'occuper d'eventuels repetitions que pourraient
    // causé
    // des getvalues successifs.
    for (int i = 0; i < nbPoints; i++)
      distances[i] = 999999.9;

    for (int i = 0; i < tab1Point.length; i++) {
      // The copy keeps the caller's array from being modified.
      point[i] = 1.0 * tab1Point[i];

      // On va trouver la cellule qui contient le point
      ixyz[i] = MathUtils.floorLong(point[i]);
    }

    // On cherche d'abord dans la cellule du point
    addSamples(ixyz[0], ixyz[1], ixyz[2], nbPoints, point, distances,
        displacements, indexes, distanceFunctionType, period);

    // On déplace notre point dans le cube normalisé
    x = point[0] - ixyz[0];
    // x, y, z lie in [0, 1) because ixyz holds the floors.
    y = point[1] - ixyz[1];
    z = point[2] - ixyz[2];

    // Squared distances from the point to each cell face, e.g. x = 0.3 gives 0.09 to the lower
    // face and 0.49 to the upper. A neighbour is searched only if its face, edge or corner bound
    // beats the farthest kept distance; faces come before edges and corners so the bound tightens
    // early. The bound is squared Euclidean whatever the distance type.
    double x_2 = (1.0 - x) * (1.0 - x);
    double y_2 = (1.0 - y) * (1.0 - y);
    double z_2 = (1.0 - z) * (1.0 - z);
    double x_2_1 = x * x;
    double y_2_1 = y * y;
    double z_2_1 = z * z;
    // xpos
    if (x_2_1 < distances[nbPoints - 1])
      addSamples(ixyz[0] - 1, ixyz[1], ixyz[2], nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // ypos
    if (y_2_1 < distances[nbPoints - 1])
      addSamples(ixyz[0], ixyz[1] - 1, ixyz[2], nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // zpos
    if (z_2_1 < distances[nbPoints - 1])
      addSamples(ixyz[0], ixyz[1], ixyz[2] - 1, nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // xneg
    if (x_2 < distances[nbPoints - 1])
      addSamples(ixyz[0] + 1, ixyz[1], ixyz[2], nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // yneg
    if (y_2 < distances[nbPoints - 1])
      addSamples(ixyz[0], ixyz[1] + 1, ixyz[2], nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // zneg
    if (z_2 < distances[nbPoints - 1])
      addSamples(ixyz[0], ixyz[1], ixyz[2] + 1, nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // xposypos
    if (x_2_1 + y_2_1 < distances[nbPoints - 1])
      addSamples(ixyz[0] - 1, ixyz[1] - 1, ixyz[2], nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // xposzpos
    if (x_2_1 + z_2_1 < distances[nbPoints - 1])
      addSamples(ixyz[0] - 1, ixyz[1], ixyz[2] - 1, nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // yposzpos
    if (y_2_1 + z_2_1 < distances[nbPoints - 1])
      addSamples(ixyz[0], ixyz[1] - 1, ixyz[2] - 1, nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // xnegyneg
    if (x_2 + y_2 < distances[nbPoints - 1])
      addSamples(ixyz[0] + 1, ixyz[1] + 1, ixyz[2], nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // xnegzneg
    if (x_2 + z_2 < distances[nbPoints - 1])
      addSamples(ixyz[0] + 1, ixyz[1], ixyz[2] + 1, nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // ynegzneg
    if (y_2 + z_2 < distances[nbPoints - 1])
      addSamples(ixyz[0], ixyz[1] + 1, ixyz[2] + 1, nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // xposyneg
    if (x_2_1 + y_2 < distances[nbPoints - 1])
      addSamples(ixyz[0] - 1, ixyz[1] + 1, ixyz[2], nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // xposzneg
    if (x_2_1 + z_2 < distances[nbPoints - 1])
      addSamples(ixyz[0] - 1, ixyz[1], ixyz[2] + 1, nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // yposzneg
    if (y_2_1 + z_2 < distances[nbPoints - 1])
      addSamples(ixyz[0], ixyz[1] - 1, ixyz[2] + 1, nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // xnegypos
    if (x_2 + y_2_1 < distances[nbPoints - 1])
      addSamples(ixyz[0] + 1, ixyz[1] - 1, ixyz[2], nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // xnegzpos
    if (x_2 + z_2_1 < distances[nbPoints - 1])
      addSamples(ixyz[0] + 1, ixyz[1], ixyz[2] - 1, nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // ynegzpos
    if (y_2 + z_2_1 < distances[nbPoints - 1])
      addSamples(ixyz[0], ixyz[1] + 1, ixyz[2] - 1, nbPoints, point, distances,
          displacements, indexes, distanceFunctionType, period);

    // xposyposzpos
    if (x_2_1 + y_2_1 + z_2_1 < distances[nbPoints - 1])
      addSamples(ixyz[0] - 1, ixyz[1] - 1, ixyz[2] - 1, nbPoints, point,
          distances, displacements, indexes, distanceFunctionType, period);

    // xposyposzneg
    if (x_2_1 + y_2_1 + z_2 < distances[nbPoints - 1])
      addSamples(ixyz[0] - 1, ixyz[1] - 1, ixyz[2] + 1, nbPoints, point,
          distances, displacements, indexes, distanceFunctionType, period);

    // xposynegzpos
    if (x_2_1 + y_2 + z_2_1 < distances[nbPoints - 1])
      addSamples(ixyz[0] - 1, ixyz[1] + 1, ixyz[2] - 1, nbPoints, point,
          distances, displacements, indexes, distanceFunctionType, period);

    // xposynegzneg
    if (x_2_1 + y_2 + z_2 < distances[nbPoints - 1])
      addSamples(ixyz[0] - 1, ixyz[1] + 1, ixyz[2] + 1, nbPoints, point,
          distances, displacements, indexes, distanceFunctionType, period);

    // xnegyposzpos
    if (x_2 + y_2_1 + z_2_1 < distances[nbPoints - 1])
      addSamples(ixyz[0] + 1, ixyz[1] - 1, ixyz[2] - 1, nbPoints, point,
          distances, displacements, indexes, distanceFunctionType, period);

    // xnegyposzneg
    if (x_2 + y_2_1 + z_2 < distances[nbPoints - 1])
      addSamples(ixyz[0] + 1, ixyz[1] - 1, ixyz[2] + 1, nbPoints, point,
          distances, displacements, indexes, distanceFunctionType, period);

    // xnegynegzpos
    if (x_2 + y_2 + z_2_1 < distances[nbPoints - 1])
      addSamples(ixyz[0] + 1, ixyz[1] + 1, ixyz[2] - 1, nbPoints, point,
          distances, displacements, indexes, distanceFunctionType, period);

    // xnegynegzneg
    if (x_2 + y_2 + z_2 < distances[nbPoints - 1])
      addSamples(ixyz[0] + 1, ixyz[1] + 1, ixyz[2] + 1, nbPoints, point,
          distances, displacements, indexes, distanceFunctionType, period);

    // Slots never filled come out as sqrt(999999.9), about 1000.
    for (int i = 0; i < nbPoints; i++)
    {
      // Distances were kept squared; take the square root.
      distances[i] = Math.sqrt(distances[i]) * 1.0;
      // Multiplying by 1.0 leaves the displacements unchanged.
      displacements[i][0] *= 1.0;
      displacements[i][1] *= 1.0;
      displacements[i][2] *= 1.0;
    }
  }

  private void addSamples(long xi, long yi, long zi, int nbPoints,
      double[] point, double[] distances, double[][] displacements,
      long[] indexes, CellularNoiseDistanceFunctionType distanceFunctionType, int[] period)
  {
    // The (int) casts keep only the low 32 bits, so cells 2^32 apart share feature points. With a
    // period, the wrapped cell picks the seed, as in addSamples2D, so the pattern tiles.
    int i;
    if (period == null)
      i = MathUtils.hash((int) zi + MathUtils.hash((int) yi + MathUtils.hash((int) xi)));
    else
      i = MathUtils.hash(MathUtils.intMod((int) zi, period[2]) + MathUtils.hash(MathUtils.intMod((int) yi, period[1]) + MathUtils.hash(MathUtils.intMod((int) xi, period[0]))));

    // The cell's point count comes from its hash, so revisiting a cell yields the same points.
    int nb = poissonTable[i & TAB_MASK];

    // Each step re-hashes, giving every point a distinct deterministic seed that also serves as
    // its index.
    for (int n = 0; n < nb; ++n)
    {
      // Get next hash in the sequence.
      i = MathUtils.hash(i);

      final int index = i;

      // Set up a random number generator based on the hash. Then get sample
      // feature offset coordinates.
      samplesRnd.setSeed(i);

      // Offsets in [0, 1) keep each feature point inside its own cell.
      double xsp = samplesRnd.nextDouble();
      double ysp = samplesRnd.nextDouble();
      double zsp = samplesRnd.nextDouble();

      // Calculate distance to feature point.
      double dx = xi + xsp - point[0];
      double dy = yi + ysp - point[1];
      double dz = zi + zsp - point[2];

      // Calculate currentDist.
      double dist = 0.0;
      switch (distanceFunctionType)
      {
      case EUCLIDIAN:
        // Kept squared to match the squared face bounds and skip a root per sample.
        dist = dx * dx + dy * dy + dz * dz;
        break;
      case BIASED:
        dist = A * dx * dx + B * dy * dy + C * dz * dz;
        break;
      case MANHATTAN:
        dist = Math.abs(dx) + Math.abs(dy) + Math.abs(dz);
        break;
      case RADIAL_MANHATTAN:
        // A weights the 3D length and B the absolute angle of the xy projection.
        Vec2D v = new Vec2D(dx, dy);
        dist = A * Math.sqrt(dx * dx + dy * dy + dz * dz) + B * Math.abs(v.angle());
        break;
      case SUPER_QUADRATIC:
        dist = Math.pow(Math.abs(dx), A) + Math.pow(Math.abs(dy), B)
            + Math.pow(Math.abs(dz), C);
        break;
      default:
        dist = dx * dx + dy * dy + dz * dz;
        break;
      }

      // Insert currentDistance into table if needed
      if (dist < distances[nbPoints - 1]) // check the farthest
      {
        // Insert new difference value.
        int nearIndex = nbPoints;
        // Walks back past every kept distance larger than dist, so ties keep the earlier entry
        // first. The check above guarantees nearIndex ends at or below nbPoints - 1.
        while (nearIndex > 0 && dist < distances[nearIndex - 1])
        {
          --nearIndex;
        }
        // Shift existing values.
        for (int m = nbPoints - 1; m-- > nearIndex;)
        {
          // The farthest entry is dropped. With nbPoints 4 and nearIndex 1, slot 2 moves to 3,
          // then 1 moves to 2.
          distances[m + 1] = distances[m];
          indexes[m + 1] = indexes[m];
          displacements[m + 1][0] = displacements[m][0];
          displacements[m + 1][1] = displacements[m][1];
          displacements[m + 1][2] = displacements[m][2];
        }
        distances[nearIndex] = dist;
        indexes[nearIndex] = index;
        displacements[nearIndex][0] = dx;
        displacements[nearIndex][1] = dy;
        displacements[nearIndex][2] = dz;
      }
    }
  }

  private void addSamples2D(int xi, int yi, int nbPoints, double[] point,
      double[] distances, double[][] displacements, int[] index2D,
      CellularNoiseDistanceFunctionType distanceFunctionType, int[] période2D)
  {
    int i;

    // With a period, the wrapped coordinates pick the seed, so the pattern tiles. dx and dy still
    // use the unwrapped cell, which keeps distances continuous across tile edges.
    if (période2D == null)
      i = MathUtils.hash(yi + MathUtils.hash(xi));
    else
      i = MathUtils.hash(MathUtils.intMod(yi, période2D[1]) + MathUtils.hash(MathUtils.intMod(xi, période2D[0])));

    int nb = poissonTable[i & TAB_MASK];

    for (int n = 0; n < nb; ++n)
    {
      // Get next hash in the sequence.
      i = MathUtils.hash(i);

      final int index = i;

      // Set up a random number generator based on the hash. Then get sample
      // feature offset coordinates.
      samplesRnd.setSeed(i);

      double xsp = samplesRnd.nextDouble();
      double ysp = samplesRnd.nextDouble();

      // Calculate distance to feature point.
      double dx = xi + xsp - point[0];
      double dy = yi + ysp - point[1];

      // Calculate currentDist.
      double dist = 0.0;
      switch (distanceFunctionType)
      {
      case EUCLIDIAN:
        dist = dx * dx + dy * dy;
        break;
      case BIASED:
        dist = A * dx * dx + B * dy * dy;
        break;
      case MANHATTAN:
        dist = Math.abs(dx) + Math.abs(dy);
        break;
      case RADIAL_MANHATTAN:
        // A weights the length and B the absolute angle from v.angle().
        Vec2D v = new Vec2D(dx, dy);
        double angle = v.angle();
        double length = v.length();
        dist = A * (Math.abs(length)) + B * (Math.abs(angle));
        break;
      case SUPER_QUADRATIC:
        dist = Math.pow(Math.abs(dx), A) + Math.pow(Math.abs(dy), B);
        break;
      default:
        dist = dx * dx + dy * dy;
        break;
      }

      // Insert currentDistance into table if needed
      if (dist < distances[nbPoints - 1]) // check the farthest
      {
        // Insert new difference value.
        int nearIndex = nbPoints;
        while (nearIndex > 0 && dist < distances[nearIndex - 1])
        {
          --nearIndex;
        }
        // Shift existing values.
        for (int m = nbPoints - 1; m-- > nearIndex;)
        {
          distances[m + 1] = distances[m];
          index2D[m + 1] = index2D[m];
          displacements[m + 1][0] = displacements[m][0];
          displacements[m + 1][1] = displacements[m][1];
        }
        distances[nearIndex] = dist;
        index2D[nearIndex] = index;
        displacements[nearIndex][0] = dx;
        displacements[nearIndex][1] = dy;
      }
    }
  }

  /**
   * All nine cells are searched with no pruning. Displacement rows need three entries because the
   * final loop writes index 2.
   */
  public synchronized void getValues2D(double[] tab1Point, int nbPoints,
      double[] distances, double[][] displacements, int[] index2D,
      CellularNoiseDistanceFunctionType distanceFunctionType, int[] période2D)
  {

    double[] point = new double[2];
    int[] ixyz = new int[2];

    // Any real sample beats this, so the first nbPoints points always enter the table.
    for (int i = 0; i < nbPoints; i++)
      distances[i] = 999999.9;

    for (int i = 0; i < 2; i++)
    {
      point[i] = 1.0 * tab1Point[i];
      ixyz[i] = MathUtils.floorInt(point[i]);
    }

    // Search the point's cell and its eight neighbours.
    for (int x = -1; x <= 1; x++)
      for (int y = -1; y <= 1; y++)
        addSamples2D(ixyz[0] + x, ixyz[1] + y, nbPoints, point, distances,
            displacements, index2D, distanceFunctionType, période2D);

    for (int i = 0; i < nbPoints; i++)
    {
      // Distances were kept squared; take the square root.
      distances[i] = Math.sqrt(distances[i]) * 1.0;
      displacements[i][0] *= 1.0;
      displacements[i][1] *= 1.0;
      displacements[i][2] *= 1.0;
    }
  }
}
