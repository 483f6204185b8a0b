/*
 * VisitTerm is a three-field constructor of the visit sort, holding a node type, a
 * constraint-instruction list and an option list. make writes the arguments into a static
 * prototype, hashes them and asks the shared factory for the instance. Every setter, setChildAt,
 * setChildren and fromTerm route through make, so an existing VisitTerm is never changed in place.
 * Comparisons, printing and ATerm conversion all take the fields in the fixed order VNode,
 * AstConstraintInstructionList, Option, which is also child index 0, 1, 2.
 */
package tom.engine.adt.tomsignature.types.tomvisit;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tominstruction.types.ConstraintInstructionList;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.TomVisit;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Visitable;

public final class VisitTerm extends TomVisit implements Visitable {
  private VisitTerm() {}
  private int hashCode;
  /**
   * Scratch instance overwritten by every make call. duplicate copies it, so the value the factory
   * keeps does not change when proto is reused.
   */
  private static VisitTerm proto = new VisitTerm();
  private TomType _VNode;
  private ConstraintInstructionList _AstConstraintInstructionList;
  private OptionList _Option;

  /**
   * initHashCode sets the fields and hash before build, since the factory's lookup reads both. For
   * example, two make calls with the same three shared children compute the same hash, match as
   * equivalent and return the same object.
   */
  public static VisitTerm make(TomType _VNode, ConstraintInstructionList _AstConstraintInstructionList, OptionList _Option) {
    proto.initHashCode(_VNode, _AstConstraintInstructionList, _Option);
    return (VisitTerm) factory.build(proto);
  }

  /**
   * Takes the hash from the caller instead of recomputing it, so a copy keeps the original hash.
   */
  private void init(TomType _VNode, ConstraintInstructionList _AstConstraintInstructionList, OptionList _Option, int hashCode) {
    this._VNode = _VNode;
    this._AstConstraintInstructionList = _AstConstraintInstructionList;
    this._Option = _Option;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomType _VNode, ConstraintInstructionList _AstConstraintInstructionList, OptionList _Option) {
    this._VNode = _VNode;
    this._AstConstraintInstructionList = _AstConstraintInstructionList;
    this._Option = _Option;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "VisitTerm";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    VisitTerm clone = new VisitTerm();
    clone.init(_VNode, _AstConstraintInstructionList, _Option, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("VisitTerm(");
    _VNode.toStringBuilder(buffer);
    buffer.append(",");
    _AstConstraintInstructionList.toStringBuilder(buffer);
    buffer.append(",");
    _Option.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Lexicographic: symbol name first, then VNode, the constraint list and the options in that
   * order; the first non-zero child result decides.
   */
  public int compareToLPO(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    VisitTerm tco = (VisitTerm) ao;
    int _VNodeCmp = _VNode.compareToLPO(tco._VNode);
    if(_VNodeCmp != 0) {
      return _VNodeCmp;
    }
    int _AstConstraintInstructionListCmp = _AstConstraintInstructionList.compareToLPO(tco._AstConstraintInstructionList);
    if(_AstConstraintInstructionListCmp != 0) {
      return _AstConstraintInstructionListCmp;
    }
    int _OptionCmp = _Option.compareToLPO(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    // Reached only when all three children compare equal while this and o are distinct objects.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Unlike compareToLPO, this orders by cached hash before anything else, so the result is
    // consistent but unrelated to term structure.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    VisitTerm tco = (VisitTerm) ao;
    int _VNodeCmp = _VNode.compareTo(tco._VNode);
    if(_VNodeCmp != 0) {
      return _VNodeCmp;
    }
    int _AstConstraintInstructionListCmp = _AstConstraintInstructionList.compareTo(tco._AstConstraintInstructionList);
    if(_AstConstraintInstructionListCmp != 0) {
      return _AstConstraintInstructionListCmp;
    }
    int _OptionCmp = _Option.compareTo(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof VisitTerm) {
      VisitTerm peer = (VisitTerm) obj;
      // Children are compared with ==, which stands for structural equality only when they too
      // come from the shared factory.
      return _VNode == peer._VNode && _AstConstraintInstructionList == peer._AstConstraintInstructionList && _Option == peer._Option;
    }
    return false;
  }

  public boolean isVisitTerm() {
    return true;
  }

  public TomType getVNode() {
    return _VNode;
  }

  /**
   * Returns a new term built by make with one field replaced and leaves this one unchanged; the
   * other setters work the same way.
   */
  public TomVisit setVNode(TomType set_arg) {
    return make(set_arg, _AstConstraintInstructionList, _Option);
  }

  public ConstraintInstructionList getAstConstraintInstructionList() {
    return _AstConstraintInstructionList;
  }

  public TomVisit setAstConstraintInstructionList(ConstraintInstructionList set_arg) {
    return make(_VNode, set_arg, _Option);
  }

  public OptionList getOption() {
    return _Option;
  }

  public TomVisit setOption(OptionList set_arg) {
    return make(_VNode, _AstConstraintInstructionList, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_VNode.toATerm(), _AstConstraintInstructionList.toATerm(), _Option.toATerm()});
  }

  public static TomVisit fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Arguments are read by position 0, 1, 2, the same order toATerm writes them, so
        // fromTerm(toATerm()) rebuilds the same fields.
        return make(TomType.fromTerm(appl.getArgument(0)),
            ConstraintInstructionList.fromTerm(appl.getArgument(1)),
            OptionList.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _VNode;
      case 1: return _AstConstraintInstructionList;
      case 2: return _Option;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The indexes follow getChildren. The cast throws ClassCastException if v is of the wrong sort
   * for that slot.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomType) v, _AstConstraintInstructionList, _Option);
      case 1: return make(_VNode, (ConstraintInstructionList) v, _Option);
      case 2: return make(_VNode, _AstConstraintInstructionList, (OptionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Any length other than three is rejected, including an array with extra trailing elements.
    if(childs.length == 3) {
      return make((TomType) childs[0], (ConstraintInstructionList) childs[1], (OptionList) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_VNode, _AstConstraintInstructionList, _Option};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x1a504300;
    c = getArity();
    // Children are shifted by 16, 8 and 0 bits before adding, so they enter a at different bit
    // positions. The nine mixing steps then spread those bits into c.
    a += (_VNode.hashCode() << 16);
    a += (_AstConstraintInstructionList.hashCode() << 8);
    a += _Option.hashCode();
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
