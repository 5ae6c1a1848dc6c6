/*
 * Decimal arithmetic helpers: each method turns its doubles into BigDecimal through
 * Double.toString, computes exactly, then converts the result back to double.
 */
package com.ar.melvono.alfaromeo.uitl;

import java.math.BigDecimal;

public class Arith {


  /**
   * 提供精确的加法运算
   */
  public static double add(double m1, double m2) {
    // The string form keeps 0.1 as exactly 0.1, so add(0.1, 0.2) gives 0.3 rather than
    // 0.30000000000000004.
    BigDecimal bm1 = new BigDecimal(Double.toString(m1));
    BigDecimal bm2 = new BigDecimal(Double.toString(m2));
    return bm1.add(bm2).doubleValue();
  }

  /**
   * 提供精确的减法运算
   */

  public static double sub(double m1, double m2) {
    BigDecimal bm1 = new BigDecimal(Double.toString(m1));
    BigDecimal bm2 = new BigDecimal(Double.toString(m2));
    return bm1.subtract(bm2).doubleValue();
  }

  /**
   * 提供精确的乘法运算
   */

  public static double mul(double m1, double m2) {
    BigDecimal bm1 = new BigDecimal(Double.toString(m1));
    BigDecimal bm2 = new BigDecimal(Double.toString(m2));
    return bm1.multiply(bm2).doubleValue();
  }

  /**
   * 提供精确的除法运算
   *
   * @param divisor 被除数
   * @param property 除数
   * @param precision 保留小数位数
   */
  public static double div(int divisor, int property, int precision) {
    try {
      // A negative precision is caught just below, and the method then returns 1.
      if (precision < 0) {
        throw new IllegalAccessException("精确度不能小于0");
      }
      BigDecimal b1 = new BigDecimal(Double.toString(divisor));
      BigDecimal b2 = new BigDecimal(Double.toString(property));
      // Rounds half up to the given number of decimal places, so div(2, 3, 2) gives 0.67.
      return b1.divide(b2, precision, BigDecimal.ROUND_HALF_UP).doubleValue();
    } catch (IllegalAccessException e) {
    }
    return 1;
  }
}
