/*
 * Checks Float arithmetic through solve, which parses three decimals and returns a times b over c
 * as text.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FloatTest {

  private static String solve(String a, String b, String c) {
    return Float.parse(a, 10).Mul(Float.parse(b, 10)).Div(Float.parse(c, 10)).toString();
  }

  @Test
  public void rules() {
    assertEquals("-0.5 37.5 1500000 0", Float.parse("-.50", 10) + " " + Float.parse("037.5", 10)
        + " " + Float.parse("1500000", 10) + " " + Float.parse("-", 10));
    // 18 digits stand, the rest are cut
    assertEquals("-0.416666666666666666", solve("-2.5", ".5", "3"));
    assertEquals("121932631137021794000000000000000000",
        solve("123456789012345678", "987654321098765432", "1"));
    // Division truncates: 18 significant digits are kept, with no rounding.
    assertEquals("0.999999999999999998", solve("999999999999999998", "1", "999999999999999999"));
    // A zero divisor gives NaN.
    assertEquals("NaN", solve("5", "300000", "0"));
  }
}
