/*
 * Represents one immutable TomTerm node with four children: a TomName Opname and three nested
 * TomTerms, Subject, BeginIndex and EndIndex. Construction goes only through make, which reuses
 * the static proto as a lookup template for factory.build, so equal terms can be shared. Nested
 * TomTerm children make this a recursive structure: toStringBuilder, toATerm, fromTerm and both
 * comparisons descend into Subject, BeginIndex and EndIndex. The Visitable methods expose the
 * children by index in the order Opname, Subject, BeginIndex, EndIndex.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class VariableHeadArray extends TomTerm implements Visitable {
  /**
   * Private; only proto and copies from duplicate are ever constructed directly.
   */
  private VariableHeadArray() {}
  private int hashCode;
  /**
   * Reused by every make call as a mutable template, so its fields only reflect the most recent
   * call.
   */
  private static VariableHeadArray proto = new VariableHeadArray();
  private TomName _Opname;
  private TomTerm _Subject;
  private TomTerm _BeginIndex;
  private TomTerm _EndIndex;

  /**
   * initHashCode stores the children and computes hashFunction on proto before build, which needs
   * the hash to find an existing equal term.
   */
  public static VariableHeadArray make(TomName _Opname, TomTerm _Subject, TomTerm _BeginIndex, TomTerm _EndIndex) {
    proto.initHashCode(_Opname, _Subject, _BeginIndex, _EndIndex);
    return (VariableHeadArray) factory.build(proto);
  }

  private void init(TomName _Opname, TomTerm _Subject, TomTerm _BeginIndex, TomTerm _EndIndex, int hashCode) {
    this._Opname = _Opname;
    this._Subject = _Subject;
    this._BeginIndex = _BeginIndex;
    this._EndIndex = _EndIndex;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _Opname, TomTerm _Subject, TomTerm _BeginIndex, TomTerm _EndIndex) {
    this._Opname = _Opname;
    this._Subject = _Subject;
    this._BeginIndex = _BeginIndex;
    this._EndIndex = _EndIndex;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "VariableHeadArray";
  }

  private int getArity() {
    return 4;
  }

  /**
   * Carries over the stored hash, since the four child references, and thus hashFunction's result,
   * are unchanged.
   */
  public SharedObject duplicate() {
    VariableHeadArray clone = new VariableHeadArray();
    clone.init(_Opname, _Subject, _BeginIndex, _EndIndex, hashCode);
    return clone;
  }

  /**
   * Writes the term in prefix form, recursing into each child, for example
   * VariableHeadArray(n,s,b,e) where each letter stands for that child's own text.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("VariableHeadArray(");
    _Opname.toStringBuilder(buffer);
    buffer.append(",");
    _Subject.toStringBuilder(buffer);
    buffer.append(",");
    _BeginIndex.toStringBuilder(buffer);
    buffer.append(",");
    _EndIndex.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Lexicographic structural order: symbol name, then Opname, Subject, BeginIndex and EndIndex,
   * with the nested TomTerms compared recursively; the hash is never consulted. A different object
   * with all four children equal reaches the RuntimeException.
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
    // Equal symbol names guarantee ao is a VariableHeadArray, so this cast succeeds.
    VariableHeadArray tco = (VariableHeadArray) ao;
    int _OpnameCmp = _Opname.compareToLPO(tco._Opname);
    if(_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _SubjectCmp = _Subject.compareToLPO(tco._Subject);
    if(_SubjectCmp != 0) {
      return _SubjectCmp;
    }
    int _BeginIndexCmp = _BeginIndex.compareToLPO(tco._BeginIndex);
    if(_BeginIndexCmp != 0) {
      return _BeginIndexCmp;
    }
    int _EndIndexCmp = _EndIndex.compareToLPO(tco._EndIndex);
    if(_EndIndexCmp != 0) {
      return _EndIndexCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * A cheaper order keyed on the cached hash; only when both hashes are equal does it fall back to
   * symbol and recursive child comparison.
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
    VariableHeadArray tco = (VariableHeadArray) ao;
    int _OpnameCmp = _Opname.compareTo(tco._Opname);
    if(_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _SubjectCmp = _Subject.compareTo(tco._Subject);
    if(_SubjectCmp != 0) {
      return _SubjectCmp;
    }
    int _BeginIndexCmp = _BeginIndex.compareTo(tco._BeginIndex);
    if(_BeginIndexCmp != 0) {
      return _BeginIndexCmp;
    }
    int _EndIndexCmp = _EndIndex.compareTo(tco._EndIndex);
    if(_EndIndexCmp != 0) {
      return _EndIndexCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Reference equality per child suffices because nested terms come from make and their factories,
   * so structurally equal subterms share one object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof VariableHeadArray) {
      VariableHeadArray peer = (VariableHeadArray) obj;
      return _Opname == peer._Opname && _Subject == peer._Subject && _BeginIndex == peer._BeginIndex && _EndIndex == peer._EndIndex;
    }
    return false;
  }

  public boolean isVariableHeadArray() {
    return true;
  }

  public TomName getOpname() {
    return _Opname;
  }

  /**
   * Like each set method below, builds and returns a new term via make and leaves this one intact.
   */
  public TomTerm setOpname(TomName set_arg) {
    return make(set_arg, _Subject, _BeginIndex, _EndIndex);
  }

  public TomTerm getSubject() {
    return _Subject;
  }

  public TomTerm setSubject(TomTerm set_arg) {
    return make(_Opname, set_arg, _BeginIndex, _EndIndex);
  }

  public TomTerm getBeginIndex() {
    return _BeginIndex;
  }

  public TomTerm setBeginIndex(TomTerm set_arg) {
    return make(_Opname, _Subject, set_arg, _EndIndex);
  }

  public TomTerm getEndIndex() {
    return _EndIndex;
  }

  public TomTerm setEndIndex(TomTerm set_arg) {
    return make(_Opname, _Subject, _BeginIndex, set_arg);
  }

  /**
   * Each child is serialized recursively, so the resulting ATerm nests the ATerms of the subterms
   * in make order.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Opname.toATerm(), _Subject.toATerm(), _BeginIndex.toATerm(), _EndIndex.toATerm()});
  }

  /**
   * Checks only the application name; arguments 1 to 3 are decoded with TomTerm.fromTerm, so they
   * may be any TomTerm constructor, and a non-matching input returns null.
   */
  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomTerm.fromTerm(appl.getArgument(1)),
            TomTerm.fromTerm(appl.getArgument(2)),
            TomTerm.fromTerm(appl.getArgument(3)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 4;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Opname;
      case 1: return _Subject;
      case 2: return _BeginIndex;
      case 3: return _EndIndex;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Rebuilds with one child replaced; index 0 needs a TomName and indexes 1 to 3 a TomTerm,
   * otherwise ClassCastException, and any index outside 0..3 throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _Subject, _BeginIndex, _EndIndex);
      case 1: return make(_Opname, (TomTerm) v, _BeginIndex, _EndIndex);
      case 2: return make(_Opname, _Subject, (TomTerm) v, _EndIndex);
      case 3: return make(_Opname, _Subject, _BeginIndex, (TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly four elements; the length is checked before the casts.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 4) {
      return make((TomName) childs[0], (TomTerm) childs[1], (TomTerm) childs[2], (TomTerm) childs[3]);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Fresh array per call; changing it does not affect the term.
   */
  public Visitable[] getChildren() {
    return new Visitable[] {_Opname, _Subject, _BeginIndex, _EndIndex};
  }

  /**
   * Mixes the child hashes, shifted by 24, 16, 8 and 0 (a Subject hash of 2 adds 131072), with c
   * starting at the arity 4; the rounds of subtraction, xor and arithmetic shifts wrap within int,
   * and the result is stored once by make.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x77a7f500;
    c = getArity();
    a += (_Opname.hashCode() << 24);
    a += (_Subject.hashCode() << 16);
    a += (_BeginIndex.hashCode() << 8);
    a += _EndIndex.hashCode();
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
