/*
 * Immutable term node for an application, holding an OptionList, a TomNameList, argument TomList
 * and a ConstraintList. make is the only construction route: it loads the static prototype and
 * hands it to the inherited factory's build. The four children always appear in the same order
 * (Option, NameList, Args, Constraints), and that order fixes the comparison priority, the printed
 * form, the ATerm arguments and the Visitable indices 0 to 3. The hash is computed once, and each
 * setter rebuilds the whole node through make with one child replaced.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomname.types.TomNameList;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class TermAppl extends TomTerm implements Visitable {
  private TermAppl() {}
  private int hashCode;
  /**
   * Scratch object overwritten by every make; it is never returned directly from here, and
   * fromTerm reads only its symbol name.
   */
  private static TermAppl proto = new TermAppl();
  private OptionList _Option;
  private TomNameList _NameList;
  private TomList _Args;
  private ConstraintList _Constraints;

  public static TermAppl make(OptionList _Option, TomNameList _NameList, TomList _Args, ConstraintList _Constraints) {
    proto.initHashCode(_Option, _NameList, _Args, _Constraints);
    return (TermAppl) factory.build(proto);
  }

  private void init(OptionList _Option, TomNameList _NameList, TomList _Args, ConstraintList _Constraints, int hashCode) {
    this._Option = _Option;
    this._NameList = _NameList;
    this._Args = _Args;
    this._Constraints = _Constraints;
    this.hashCode = hashCode;
  }

  private void initHashCode(OptionList _Option, TomNameList _NameList, TomList _Args, ConstraintList _Constraints) {
    this._Option = _Option;
    this._NameList = _NameList;
    this._Args = _Args;
    this._Constraints = _Constraints;
    // All four fields must be assigned before this line because hashFunction reads each of them.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TermAppl";
  }

  private int getArity() {
    return 4;
  }

  public SharedObject duplicate() {
    TermAppl clone = new TermAppl();
    // Copies the four child references and the stored hash, so the clone hashes identically
    // without recomputation.
    clone.init(_Option, _NameList, _Args, _Constraints, hashCode);
    return clone;
  }

  /**
   * Prints the children comma-separated in field order, as
   * TermAppl(option,names,args,constraints), each child printing itself into the same buffer.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("TermAppl(");
    _Option.toStringBuilder(buffer);
    buffer.append(",");
    _NameList.toStringBuilder(buffer);
    buffer.append(",");
    _Args.toStringBuilder(buffer);
    buffer.append(",");
    _Constraints.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares name, then Option, NameList, Args and Constraints, returning the first non-zero
   * result; Args only matter when both options and name lists compare equal. Hashes are not used
   * here.
   */
  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TermAppl tco = (TermAppl) ao;
    int _OptionCmp = _Option.compareToLPO(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    int _NameListCmp = _NameList.compareToLPO(tco._NameList);
    if(_NameListCmp != 0) {
      return _NameListCmp;
    }
    int _ArgsCmp = _Args.compareToLPO(tco._Args);
    if(_ArgsCmp != 0) {
      return _ArgsCmp;
    }
    int _ConstraintsCmp = _Constraints.compareToLPO(tco._Constraints);
    if(_ConstraintsCmp != 0) {
      return _ConstraintsCmp;
    }
    // Reached when a different object has equal names and all four children compare equal.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order dominates: two applications with hashes 100 and 200 give -1 before any child is
    // examined.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TermAppl tco = (TermAppl) ao;
    int _OptionCmp = _Option.compareTo(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    int _NameListCmp = _NameList.compareTo(tco._NameList);
    if(_NameListCmp != 0) {
      return _NameListCmp;
    }
    int _ArgsCmp = _Args.compareTo(tco._Args);
    if(_ArgsCmp != 0) {
      return _ArgsCmp;
    }
    int _ConstraintsCmp = _Constraints.compareTo(tco._Constraints);
    if(_ConstraintsCmp != 0) {
      return _ConstraintsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TermAppl) {
      TermAppl peer = (TermAppl) obj;
      // All four children must be the identical objects; equal but separate lists make this false.
      return _Option == peer._Option && _NameList == peer._NameList && _Args == peer._Args && _Constraints == peer._Constraints;
    }
    return false;
  }

  public boolean isTermAppl() {
    return true;
  }

  public OptionList getOption() {
    return _Option;
  }

  public TomTerm setOption(OptionList set_arg) {
    // Each setter keeps the other three children and returns a new node from make.
    return make(set_arg, _NameList, _Args, _Constraints);
  }

  public TomNameList getNameList() {
    return _NameList;
  }

  public TomTerm setNameList(TomNameList set_arg) {
    return make(_Option, set_arg, _Args, _Constraints);
  }

  public TomList getArgs() {
    return _Args;
  }

  public TomTerm setArgs(TomList set_arg) {
    return make(_Option, _NameList, set_arg, _Constraints);
  }

  public ConstraintList getConstraints() {
    return _Constraints;
  }

  public TomTerm setConstraints(ConstraintList set_arg) {
    return make(_Option, _NameList, _Args, set_arg);
  }

  /**
   * Builds an unquoted function symbol named TermAppl with arity 4 and converts each child
   * recursively in field order.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Option.toATerm(), _NameList.toATerm(), _Args.toATerm(), _Constraints.toATerm()});
  }

  /**
   * Returns null for a non-application or another name; otherwise arguments 0 to 3 are decoded as
   * OptionList, TomNameList, TomList and ConstraintList, and the argument count is not checked.
   */
  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(OptionList.fromTerm(appl.getArgument(0)),
            TomNameList.fromTerm(appl.getArgument(1)),
            TomList.fromTerm(appl.getArgument(2)),
            ConstraintList.fromTerm(appl.getArgument(3)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 4;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Option;
      case 1: return _NameList;
      case 2: return _Args;
      case 3: return _Constraints;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The index selects which child is swapped; a value of the wrong sort throws ClassCastException
   * and an index outside 0 to 3 throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((OptionList) v, _NameList, _Args, _Constraints);
      case 1: return make(_Option, (TomNameList) v, _Args, _Constraints);
      case 2: return make(_Option, _NameList, (TomList) v, _Constraints);
      case 3: return make(_Option, _NameList, _Args, (ConstraintList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Only an array of exactly four elements is accepted, in the same order as getChildren returns
    // them.
    if(childs.length == 4) {
      return make((OptionList) childs[0], (TomNameList) childs[1], (TomList) childs[2], (ConstraintList) childs[3]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Option, _NameList, _Args, _Constraints};
  }

  /**
   * Each child hash is shifted by a different amount before summing, so children are
   * position-sensitive. Shifting drops high bits: an Option hash of 0x12345678 shifted by 24
   * leaves 0x78000000, so only its low 8 bits count. After the per-class seed in b and the arity 4
   * in c, nine mixing rounds run and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xa5878c00;
    c = getArity();
    a += (_Option.hashCode() << 24);
    a += (_NameList.hashCode() << 16);
    a += (_Args.hashCode() << 8);
    a += _Constraints.hashCode();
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
