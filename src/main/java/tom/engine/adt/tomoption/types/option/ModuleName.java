/*
 * Wraps a plain Java String as an option term built through the shared factory. make stores the
 * string and its derived hash in the reused static prototype and passes it to factory.build.
 * Because the child is a String rather than a term, several methods differ from the other unary
 * constructors: it is serialised as a quoted ATerm constant, equivalence uses String.equals, and
 * visitors see it wrapped in VisitableBuiltin.
 */
package tom.engine.adt.tomoption.types.option;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.types.Option;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class ModuleName extends Option implements Visitable {
  private ModuleName() {}
  private int hashCode;
  private static ModuleName proto = new ModuleName();
  /**
   * The raw string. It is compared with equals and compareTo, not by reference.
   */
  private String _ModuleName;

  public static ModuleName make(String _ModuleName) {
    // The string and hash are set on the probe before build, so hashCode() and equivalent()
    // describe the requested name.
    proto.initHashCode(_ModuleName);
    return (ModuleName) factory.build(proto);
  }

  private void init(String _ModuleName, int hashCode) {
    this._ModuleName = _ModuleName;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _ModuleName) {
    this._ModuleName = _ModuleName;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ModuleName";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    ModuleName clone = new ModuleName();
    clone.init(_ModuleName, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ModuleName(");
    // Turns the string into a quoted arity-0 ATerm application and appends its printed form, so
    // the output is quoted as the ATerm library writes it.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_ModuleName, 0, true)).toString());
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomOptionAbstractType ao = (TomOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ModuleName tco = (ModuleName) ao;
    // Plain lexicographic String order. For example, "a" against "b" returns a negative value, and
    // equal strings fall through to the exception.
    int _ModuleNameCmp = _ModuleName.compareTo(tco._ModuleName);
    if(_ModuleNameCmp != 0) {
      return _ModuleNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomOptionAbstractType ao = (TomOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // For example, hashes 3 and 3 move on to the names, while 3 and 8 return -1 at once.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ModuleName tco = (ModuleName) ao;
    int _ModuleNameCmp = _ModuleName.compareTo(tco._ModuleName);
    if(_ModuleNameCmp != 0) {
      return _ModuleNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ModuleName) {
      ModuleName peer = (ModuleName) obj;
      // Uses equals rather than ==, because two String objects with the same text may be distinct.
      return _ModuleName.equals(peer._ModuleName);
    }
    return false;
  }

  public boolean isModuleName() {
    return true;
  }

  public String getModuleName() {
    return _ModuleName;
  }

  public Option setModuleName(String set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_ModuleName, 0, true))});
  }

  public static Option fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Reads the name back from argument 0, which must be an application; a different term type
        // there raises ClassCastException.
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
      // Wraps the string in a new VisitableBuiltin on each call, so repeated calls return
      // different wrapper objects.
      case 0: return new VisitableBuiltin<String>(_ModuleName);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Unwraps the builtin and casts it to String, then rebuilds through make. A
      // non-VisitableBuiltin child or a non-string payload raises ClassCastException.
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
    return new Visitable[] {new VisitableBuiltin<String>(_ModuleName)};
  }

  /**
   * The string's own hashCode is added into a before the mixing rounds. A null name throws
   * NullPointerException here during make.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x08ac6b00;
    c = getArity();
    a += _ModuleName.hashCode();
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
