/*
 * Models a one-field term holding a String, shared through the factory by refilling a static
 * prototype in make. Both the text form and the ATerm form present the string as a quoted
 * zero-arity ATerm name, and fromTerm reads it back through getName. Comparison and equivalence
 * use String's own compareTo and equals. Children are exposed as fresh VisitableBuiltin wrappers
 * and replaced by rebuilding through make.
 */
package tom.platform.adt.platformoption.types.platformvalue;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.platform.adt.platformoption.PlatformOptionAbstractType;
import tom.platform.adt.platformoption.types.PlatformValue;

public final class StringValue extends PlatformValue implements Visitable {
  private StringValue() {}
  private int hashCode;
  private static StringValue proto = new StringValue();
  private String _StringValue;

  /**
   * A null string fails inside hashFunction, where its hashCode is read.
   */
  public static StringValue make(String _StringValue) {
    proto.initHashCode(_StringValue);
    return (StringValue) factory.build(proto);
  }

  private void init(String _StringValue, int hashCode) {
    this._StringValue = _StringValue;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _StringValue) {
    this._StringValue = _StringValue;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "StringValue";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    StringValue clone = new StringValue();
    clone.init(_StringValue, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("StringValue(");
    // Printed as a quoted ATerm constant, so the output carries the quoted form rather than the
    // raw characters that getStringValue returns.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_StringValue, 0, true)).toString());
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    StringValue tco = (StringValue) ao;
    // Lexicographic by UTF-16 code units, as String.compareTo works: "ab" against "b" gives a
    // negative result.
    int _StringValueCmp = _StringValue.compareTo(tco._StringValue);
    if(_StringValueCmp != 0) {
      return _StringValueCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first; only strings with equal mixed hashes fall through to string
    // comparison.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    StringValue tco = (StringValue) ao;
    int _StringValueCmp = _StringValue.compareTo(tco._StringValue);
    if(_StringValueCmp != 0) {
      return _StringValueCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof StringValue) {
      StringValue peer = (StringValue) obj;
      // Compares string content, so equal strings held in different String objects count as
      // equivalent.
      return _StringValue.equals(peer._StringValue);
    }
    return false;
  }

  public boolean isStringValue() {
    return true;
  }

  public String getStringValue() {
    return _StringValue;
  }

  public PlatformValue setStringValue(String set_arg) {
    return make(set_arg);
  }

  /**
   * The string becomes a quoted zero-arity application, nested as the only argument.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_StringValue, 0, true))});
  }

  public static PlatformValue fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // The argument must be an ATermAppl; its name is taken as the string.
        return make(((ATermAppl) appl.getArgument(0)).getName());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<String>(_StringValue);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The builtin must wrap a String; any other content fails the cast.
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_StringValue)};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x34eb3700;
    c = getArity();
    // String.hashCode feeds the mix, so equal strings give equal hashes whichever object holds
    // them.
    a += _StringValue.hashCode();
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
}
