/*
 * Computes one shared set of CAM16 viewing conditions, once, in the static initializer from the
 * white point and matrix in ColorMath. The white is converted to channel responses, a clamped
 * degree of adaptation turns them into per-channel gains, and the luminance-level, background and
 * adapted-white factors follow from these. Callers read the public final fields of instance, while
 * the constructor only stores values.
 */
package o;

public final class ColorViewingConditions {
   public static final ColorViewingConditions instance;
   public final float n;
   public final float aw;
   public final float nbb;
   public final float ncb;
   public final float c;
   public final float nc;
   public final float[] rgbD;
   public final float fl;
   public final float flRoot;
   public final float z;

   static {
      float[] whitePoint = ColorMath.whitePoint;
      // Adapting luminance of a mid-grey background, scaled by 200 / pi.
      float adaptingLuminance = (float)(ColorMath.yFromLstar(50.0F) * 63.66197723675813 / 100.0);
      float[][] matrix = ColorMath.xyzToCam16Rgb;
      float whiteX = whitePoint[0];
      float[] row0 = matrix[0];
      float m00 = row0[0];
      float whiteY = whitePoint[1];
      float m01 = row0[1];
      float whiteZ = whitePoint[2];
      float rW = m00 * whiteX + m01 * whiteY + row0[2] * whiteZ;
      float[] row1 = matrix[1];
      float gW = row1[0] * whiteX + row1[1] * whiteY + row1[2] * whiteZ;
      float[] row2 = matrix[2];
      float bW = whiteX * row2[0] + whiteY * row2[1] + whiteZ * row2[2];
      float c = ColorMath.lerp(0.59F, 0.69F, 1.0000002F);
      // The degree of adaptation is clamped to the range 0 to 1 before it is used in the gains.
      float degree = 1.0F - (float)Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F;
      double degreeValue = degree;
      if (degreeValue > 1.0) {
         degree = 1.0F;
      } else if (degreeValue < 0.0) {
         degree = 0.0F;
      }

      // Each gain is degree * 100 / white response + 1 - degree: with degree 1 and a white
      // response of 100 the gain is exactly 1, and with degree 0 every gain is 1 whatever the
      // white.
      float[] rgbD = {100.0F / rW * degree + 1.0F - degree, 100.0F / gW * degree + 1.0F - degree, 100.0F / bW * degree + 1.0F - degree};
      float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
      float k4 = k * k * k * k;
      float k4F = 1.0F - k4;
      float fl = 0.1F * k4F * k4F * (float)Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
      float n = ColorMath.yFromLstar(50.0F) / whitePoint[1];
      double nValue = n;
      float sqrtN = (float)Math.sqrt(nValue);
      float nbb = 0.725F / (float)Math.pow(nValue, 0.2);
      float[] rgbAFactors = new float[3];
      rgbAFactors[0] = (float)Math.pow(rgbD[0] * fl * rW / 100.0, 0.42);
      rgbAFactors[1] = (float)Math.pow(rgbD[1] * fl * gW / 100.0, 0.42);
      float blueFactor = (float)Math.pow(rgbD[2] * fl * bW / 100.0, 0.42);
      rgbAFactors[2] = blueFactor;
      float redFactor = rgbAFactors[0];
      float greenFactor = rgbAFactors[1];
      // The adapted white responses are compressed by 400 * f / (f + 27.13), weighted 2 : 1 : 0.05
      // for red, green and blue and scaled by nbb to give aw; nbb is also passed as ncb, and z is
      // 1.48 + sqrt(n).
      instance = new ColorViewingConditions(n, (redFactor * 400.0F / (redFactor + 27.13F) * 2.0F + greenFactor * 400.0F / (greenFactor + 27.13F) + 400.0F * blueFactor / (blueFactor + 27.13F) * 0.05F) * nbb, nbb, nbb, c, 1.0F, rgbD, fl, (float)Math.pow(fl, 0.25), sqrtN + 1.48F);
   }

   private ColorViewingConditions(float n, float aw, float nbb, float ncb, float c, float nc, float[] rgbD, float fl, float flRoot, float z) {
      this.n = n;
      this.aw = aw;
      this.nbb = nbb;
      this.ncb = ncb;
      this.c = c;
      // nc is stored as 1.0 whatever value is passed.
      this.nc = 1.0F;
      this.rgbD = rgbD;
      this.fl = fl;
      this.flRoot = flRoot;
      this.z = z;
   }
}
