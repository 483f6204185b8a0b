/*
 * Immutable leaf term that wraps one String, obtained only from make, which sets the shared
 * prototype's string and hash before handing it to factory.build. sets returns another node rather
 * than mutating this one. toATerm encodes the string as a quoted zero-arity function symbol inside
 * a BuiltinString application, and fromTerm reverses that by taking the symbol's name. Visitors
 * see one VisitableBuiltin<String> child.
 */
package tom.gom.adt.rule.types.term;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Term;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class BuiltinString extends Term implements Visitable {
  private BuiltinString() {}
  private int hashCode;
  /**
   * Probe reused by every make call; its string and hash are replaced each time, so it is only a
   * lookup key during build.
   */
  private static BuiltinString proto = new BuiltinString();
  private String _s;

  public static BuiltinString make(String _s) {
    proto.initHashCode(_s);
    return (BuiltinString) factory.build(proto);
  }

  /**
   * Lets duplicate carry over the cached hash instead of recomputing it from the string.
   */
  private void init(String _s, int hashCode) {
    this._s = _s;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _s) {
    this._s = _s;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "BuiltinString";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    BuiltinString clone = new BuiltinString();
    clone.init(_s, hashCode);
    return clone;
  }

  /**
   * Quoting goes through an ATerm function symbol, so the text hi prints as BuiltinString("hi") in
   * ATerm quoting rather than raw.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("BuiltinString(");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_s, 0, true)).toString());
    buffer.append(")");
  }

  /**
   * Symbol name first, then String.compareTo on the text; the hash is ignored, so this order
   * follows the characters.
   */
  public int compareToLPO(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    BuiltinString tco = (BuiltinString) ao;
    int _sCmp = _s.compareTo(tco._s);
    if(_sCmp != 0) {
      return _sCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hash decides first, so this order follows the text only when the hashes collide.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    BuiltinString tco = (BuiltinString) ao;
    int _sCmp = _s.compareTo(tco._s);
    if(_sCmp != 0) {
      return _sCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares the text with equals, so separate String objects with the same characters are
   * equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof BuiltinString) {
      BuiltinString peer = (BuiltinString) obj;
      return _s.equals(peer._s);
    }
    return false;
  }

  public boolean isBuiltinString() {
    return true;
  }

  public String gets() {
    return _s;
  }

  public Term sets(String set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_s, 0, true))});
  }

  /**
   * Returns null unless the term is an application named BuiltinString. Its argument must be an
   * ATermAppl, and that symbol's function name is taken as the string.
   */
  public static Term fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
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
      case 0: return new VisitableBuiltin<String>(_s);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The wrapped value must be a String; any other type fails the cast.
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
    return new Visitable[] {new VisitableBuiltin<String>(_s)};
  }

  /**
   * Seeds a and b with fixed constants and c with the arity 1, then adds the string's hashCode
   * into a unshifted. It mixes through nine subtract, shift and xor rounds and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x296d6c00;
    c = getArity();
    a += _s.hashCode();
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
