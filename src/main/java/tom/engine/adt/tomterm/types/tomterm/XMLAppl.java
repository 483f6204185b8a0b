/*
 * Builds immutable, maximally shared five-field term nodes that hold an option list, a name list,
 * two TomLists and a constraint list. Instances come only from make, which loads the fields into
 * the single static proto, computes its hash with hashFunction, and passes proto to the shared
 * factory. The factory matches proto against stored nodes through hashCode and equivalent, and
 * keeps a duplicate copy when none matches. Every set method, setChildAt and setChildren route
 * back through make, so an edit yields another node and leaves this one unchanged. toATerm and
 * fromTerm convert to and from the ATerm form, and the child accessors expose the five fields by
 * positions 0 to 4.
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

public final class XMLAppl extends TomTerm implements Visitable {
  /**
   * Private, so that instances arise only from the static proto and from duplicate; callers go
   * through make.
   */
  private XMLAppl() {}
  /**
   * Cached result of hashFunction, set by initHashCode or copied by init, so hashCode() returns it
   * without recomputing.
   */
  private int hashCode;
  /**
   * Single reusable probe: make overwrites its fields on every call, and only a duplicate of it is
   * ever kept by the factory.
   */
  private static XMLAppl proto = new XMLAppl();
  private OptionList _Option;
  private TomNameList _NameList;
  private TomList _AttrList;
  private TomList _ChildList;
  private ConstraintList _Constraints;

  /**
   * Children are not checked here; a null child makes hashFunction throw NullPointerException when
   * it calls hashCode on it. The returned node may be an existing instance built earlier from the
   * same children.
   */
  public static XMLAppl make(OptionList _Option, TomNameList _NameList, TomList _AttrList, TomList _ChildList, ConstraintList _Constraints) {
    proto.initHashCode(_Option, _NameList, _AttrList, _ChildList, _Constraints);
    return (XMLAppl) factory.build(proto);
  }

  /**
   * Copies the fields and an already computed hash without rehashing; duplicate is its only
   * caller, so the clone keeps the hash that the factory looked up.
   */
  private void init(OptionList _Option, TomNameList _NameList, TomList _AttrList, TomList _ChildList, ConstraintList _Constraints, int hashCode) {
    this._Option = _Option;
    this._NameList = _NameList;
    this._AttrList = _AttrList;
    this._ChildList = _ChildList;
    this._Constraints = _Constraints;
    this.hashCode = hashCode;
  }

  /**
   * The fields must be assigned before hashFunction runs, because the hash reads each child's
   * hashCode.
   */
  private void initHashCode(OptionList _Option, TomNameList _NameList, TomList _AttrList, TomList _ChildList, ConstraintList _Constraints) {
    this._Option = _Option;
    this._NameList = _NameList;
    this._AttrList = _AttrList;
    this._ChildList = _ChildList;
    this._Constraints = _Constraints;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "XMLAppl";
  }

  /**
   * Arity 5 matches the field count; it seeds c in hashFunction and sets the function arity in
   * toATerm, so it must change together with getChildCount and the argument indices in fromTerm.
   */
  private int getArity() {
    return 5;
  }

  /**
   * Called when proto has no equivalent stored node; the clone, not proto, is what survives, since
   * the next make overwrites proto.
   */
  public SharedObject duplicate() {
    XMLAppl clone = new XMLAppl();
    clone.init(_Option, _NameList, _AttrList, _ChildList, _Constraints, hashCode);
    return clone;
  }

  /**
   * Writes XMLAppl(a,b,c,d,e), each child printing itself recursively in field order, the same
   * order toATerm uses.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("XMLAppl(");
    _Option.toStringBuilder(buffer);
    buffer.append(",");
    _NameList.toStringBuilder(buffer);
    buffer.append(",");
    _AttrList.toStringBuilder(buffer);
    buffer.append(",");
    _ChildList.toStringBuilder(buffer);
    buffer.append(",");
    _Constraints.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name first, then field by field with each child's compareToLPO, returning the
   * first nonzero result, with no hash shortcut. The cast is reached only when the names match.
   * Distinct nodes whose fields all compare equal throw RuntimeException instead of returning 0.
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
    XMLAppl tco = (XMLAppl) ao;
    int _OptionCmp = _Option.compareToLPO(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    int _NameListCmp = _NameList.compareToLPO(tco._NameList);
    if(_NameListCmp != 0) {
      return _NameListCmp;
    }
    int _AttrListCmp = _AttrList.compareToLPO(tco._AttrList);
    if(_AttrListCmp != 0) {
      return _AttrListCmp;
    }
    int _ChildListCmp = _ChildList.compareToLPO(tco._ChildList);
    if(_ChildListCmp != 0) {
      return _ChildListCmp;
    }
    int _ConstraintsCmp = _Constraints.compareToLPO(tco._Constraints);
    if(_ConstraintsCmp != 0) {
      return _ConstraintsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders first by cached hash, so a node with hash -5 sorts before one with hash 3 whatever
   * their structure. Only equal hashes fall through to the symbol name and then each field's
   * compareTo in declaration order; distinct nodes equal in all of these throw.
   */
  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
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
    XMLAppl tco = (XMLAppl) ao;
    int _OptionCmp = _Option.compareTo(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    int _NameListCmp = _NameList.compareTo(tco._NameList);
    if(_NameListCmp != 0) {
      return _NameListCmp;
    }
    int _AttrListCmp = _AttrList.compareTo(tco._AttrList);
    if(_AttrListCmp != 0) {
      return _AttrListCmp;
    }
    int _ChildListCmp = _ChildList.compareTo(tco._ChildList);
    if(_ChildListCmp != 0) {
      return _ChildListCmp;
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

  /**
   * Children are compared with ==, so two nodes are equivalent only when they hold the very same
   * child objects, not merely equal structures.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof XMLAppl) {
      XMLAppl peer = (XMLAppl) obj;
      return _Option == peer._Option && _NameList == peer._NameList && _AttrList == peer._AttrList && _ChildList == peer._ChildList && _Constraints == peer._Constraints;
    }
    return false;
  }

  public boolean isXMLAppl() {
    return true;
  }

  public OptionList getOption() {
    return _Option;
  }

  /**
   * Like every setter here, it rebuilds through make with one field replaced and the other four
   * kept; the receiver is not modified.
   */
  public TomTerm setOption(OptionList set_arg) {
    return make(set_arg, _NameList, _AttrList, _ChildList, _Constraints);
  }

  public TomNameList getNameList() {
    return _NameList;
  }

  public TomTerm setNameList(TomNameList set_arg) {
    return make(_Option, set_arg, _AttrList, _ChildList, _Constraints);
  }

  public TomList getAttrList() {
    return _AttrList;
  }

  public TomTerm setAttrList(TomList set_arg) {
    return make(_Option, _NameList, set_arg, _ChildList, _Constraints);
  }

  public TomList getChildList() {
    return _ChildList;
  }

  public TomTerm setChildList(TomList set_arg) {
    return make(_Option, _NameList, _AttrList, set_arg, _Constraints);
  }

  public ConstraintList getConstraints() {
    return _Constraints;
  }

  public TomTerm setConstraints(ConstraintList set_arg) {
    return make(_Option, _NameList, _AttrList, _ChildList, set_arg);
  }

  /**
   * Encodes as an application of the unquoted symbol XMLAppl with arity 5, converting the five
   * children recursively as arguments in field order.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Option.toATerm(), _NameList.toATerm(), _AttrList.toATerm(), _ChildList.toATerm(), _Constraints.toATerm()});
  }

  /**
   * Returns null for a non-application or a different head name, so a caller can try other
   * constructors; argument positions 0 to 4 must match the order used by toATerm.
   */
  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(OptionList.fromTerm(appl.getArgument(0)),
            TomNameList.fromTerm(appl.getArgument(1)),
            TomList.fromTerm(appl.getArgument(2)),
            TomList.fromTerm(appl.getArgument(3)),
            ConstraintList.fromTerm(appl.getArgument(4)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 5;
  }

  /**
   * Positions 0 to 4 follow field order; any other index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Option;
      case 1: return _NameList;
      case 2: return _AttrList;
      case 3: return _ChildList;
      case 4: return _Constraints;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts v to the field type at that position, so a value of the wrong sort throws
   * ClassCastException; the result is a node rebuilt through make.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((OptionList) v, _NameList, _AttrList, _ChildList, _Constraints);
      case 1: return make(_Option, (TomNameList) v, _AttrList, _ChildList, _Constraints);
      case 2: return make(_Option, _NameList, (TomList) v, _ChildList, _Constraints);
      case 3: return make(_Option, _NameList, _AttrList, (TomList) v, _Constraints);
      case 4: return make(_Option, _NameList, _AttrList, _ChildList, (ConstraintList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly five children in field order; any other length throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 5) {
      return make((OptionList) childs[0], (TomNameList) childs[1], (TomList) childs[2], (TomList) childs[3], (ConstraintList) childs[4]);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Builds a fresh array on each call, so writing into it does not touch this node.
   */
  public Visitable[] getChildren() {
    return new Visitable[] {_Option, _NameList, _AttrList, _ChildList, _Constraints};
  }

  /**
   * Adds each child's hash into a at left shifts of 24, 16, 8 and 0, then runs fixed subtract, xor
   * and shift rounds over a, b and c, returning c; int overflow wraps silently. Option and
   * Constraints share shift 0, so option hash 5 with constraints hash 3 gives the same pre-mix sum
   * as 3 with 5.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x6b51b300;
    c = getArity();
    a += _Option.hashCode();
    a += (_NameList.hashCode() << 24);
    a += (_AttrList.hashCode() << 16);
    a += (_ChildList.hashCode() << 8);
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
