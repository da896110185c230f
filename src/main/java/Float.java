// The decimal number that CLDC 1.0 lacks: a long mantissa times a power of ten, cut to 18
// significant digits. Values never change.
public class Float {

  private static final long E18 = 1000000000000000000L, E9 = 1000000000L;
  public static final Float ZERO = new Float();
  private static final Float NAN = new Float();
  private final long m;
  private final int e;

  public Float() {
    this(0, 0);
  }

  private Float(long m, int e) {
    this.m = m;
    this.e = e;
  }

  // an optional '-', digits, a point and fraction digits; a lone "-" is zero
  static Float parse(String s, int radix) {
    boolean neg = s.startsWith("-"), frac = false;
    long m = 0;
    int x = 0, k = 0;
    for (int i = neg ? 1 : 0; i < s.length(); i++) {
      int d = Character.digit(s.charAt(i), radix);
      if (d < 0) {
        frac = true;
      } else if (m <= (E18 - 1 - d) / radix) {
        m = m * radix + d;
        if (frac) k++;
      } else if (!frac) {
        x++;
      }
    }
    Float r = new Float(radix, 0), v = new Float(neg ? -m : m, 0);
    for (; x > 0; x--) v = v.Mul(r);
    for (; k > 0; k--) v = v.Div(r);
    return v;
  }

  Float Mul(Float f) {
    if (this == NAN || f == NAN) return NAN;
    // the product, from halves of 9 digits, as hi * 10^18 + lo
    long a = Math.abs(m), b = Math.abs(f.m), a1 = a / E9, a0 = a % E9, b1 = b / E9, b0 = b % E9;
    long mid = a1 * b0 + a0 * b1, lo = a0 * b0 + mid % E9 * E9;
    long hi = a1 * b1 + mid / E9 + lo / E18;
    int n = e + f.e;
    for (lo %= E18; hi > 0; hi /= 10, n++) lo = hi % 10 * (E18 / 10) + lo / 10;
    return new Float((m < 0) != (f.m < 0) ? -lo : lo, n);
  }

  Float Div(Float f) {
    if (this == NAN || f == NAN || f.m == 0) return NAN;
    long a = Math.abs(m), b = Math.abs(f.m), q = a / b, r = a % b;
    int n = e - f.e;
    // a digit at a time up to 18; 10 * r may not fit a long, so it is summed less b
    for (; r != 0 && q < E18 / 10; n--) {
      long t = 0;
      q *= 10;
      for (int i = 0; i < 10; i++, t += r) {
        if (t >= b - r) {
          t -= b;
          q++;
        }
      }
      r = t;
    }
    return new Float((m < 0) != (f.m < 0) ? -q : q, n);
  }

  public String toString() {
    if (this == NAN) return "NaN";
    long a = Math.abs(m);
    int n = m == 0 ? 0 : e;
    for (; a != 0 && a % 10 == 0; a /= 10) n++;
    StringBuffer s = new StringBuffer(String.valueOf(a));
    for (; n > 0; n--) s.append('0');
    while (s.length() <= -n) s.insert(0, '0');
    if (n < 0) s.insert(s.length() + n, '.');
    if (m < 0) s.insert(0, '-');
    return s.toString();
  }
}
