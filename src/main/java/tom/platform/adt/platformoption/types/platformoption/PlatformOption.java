/*
 * Concrete name/value term built only through make, which loads one static prototype with the
 * fields and their hash and returns the result of factory.build. The value is a PlatformValue
 * subtree, so printing, ATerm conversion, comparison and hashing each recurse into it. Visitors
 * see two children: the name wrapped in VisitableBuiltin and the value itself. Every setter or
 * child replacement goes back through make.
 */
package tom.platform.adt.platformoption.types.platformoption;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.platform.adt.platformoption.PlatformOptionAbstractType;
import tom.platform.adt.platformoption.types.PlatformValue;

public final class PlatformOption extends tom.platform.adt.platformoption.types.PlatformOption implements Visitable {
  private PlatformOption() {}
  private int hashCode;
  /**
   * Overwritten by each make call, so its fields reflect the last term made.
   */
  private static PlatformOption proto = new PlatformOption();
  private String _Name;
  private PlatformValue _Value;

  public static PlatformOption make(String _Name, PlatformValue _Value) {
    proto.initHashCode(_Name, _Value);
    return (PlatformOption) factory.build(proto);
  }

  private void init(String _Name, PlatformValue _Value, int hashCode) {
    this._Name = _Name;
    this._Value = _Value;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _Name, PlatformValue _Value) {
    this._Name = _Name;
    this._Value = _Value;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "PlatformOption";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies both fields and the cached hash into a new instance without recomputing the hash.
   */
  public SharedObject duplicate() {
    PlatformOption clone = new PlatformOption();
    clone.init(_Name, _Value, hashCode);
    return clone;
  }

  /**
   * Writes PlatformOption(, the name as a quoted constant, a comma, and then the value's own
   * rendering.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("PlatformOption(");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)).toString());
    buffer.append(",");
    _Value.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares lexicographically: symbol name, then the name string, then the value's compareToLPO.
   * Distinct objects with identical fields throw.
   */
  public int compareToLPO(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    PlatformOption tco = (PlatformOption) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _ValueCmp = _Value.compareToLPO(tco._Value);
    if(_ValueCmp != 0) {
      return _ValueCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The cached hash decides first, so the order follows hash values rather than names. Only equal
   * hashes fall through to the symbol, the name and the value's compareTo.
   */
  public int compareTo(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    PlatformOption tco = (PlatformOption) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _ValueCmp = _Value.compareTo(tco._Value);
    if(_ValueCmp != 0) {
      return _ValueCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Names compare by content but values by reference, so two options are equivalent only if they
   * hold the very same PlatformValue object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof PlatformOption) {
      PlatformOption peer = (PlatformOption) obj;
      return _Name.equals(peer._Name) && _Value == peer._Value;
    }
    return false;
  }

  public boolean isPlatformOption() {
    return true;
  }

  public String getName() {
    return _Name;
  }

  public tom.platform.adt.platformoption.types.PlatformOption setName(String set_arg) {
    return make(set_arg, _Value);
  }

  public PlatformValue getValue() {
    return _Value;
  }

  public tom.platform.adt.platformoption.types.PlatformOption setValue(PlatformValue set_arg) {
    return make(_Name, set_arg);
  }

  /**
   * Builds an arity-2 application of the quoted name constant and the value's own ATerm, matching
   * what fromTerm decodes.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)), _Value.toATerm()});
  }

  /**
   * Argument 0 must be an application, and its name becomes the option name. Argument 1 goes
   * through PlatformValue.fromTerm, which throws for an unknown value. Any other head returns
   * null.
   */
  public static tom.platform.adt.platformoption.types.PlatformOption fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermAppl) appl.getArgument(0)).getName(),
            PlatformValue.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<String>(_Name);
      case 1: return _Value;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 expects a VisitableBuiltin of String and index 1 a PlatformValue; a wrong type fails
   * the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _Value);
      case 1: return make(_Name, (PlatformValue) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly two children, in name-then-value order; any other length throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin(), (PlatformValue) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_Name), _Value};
  }

  /**
   * Adds the name's hash shifted left by 8 and the value's cached hash into a, then runs the same
   * mixing rounds with this class's own b seed.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x3c382600;
    c = getArity();
    a += (_Name.hashCode() << 8);
    a += _Value.hashCode();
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
