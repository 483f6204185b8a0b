/*
 * Defines an immutable expression node with a name and three terms: a subject, a begin variable
 * and an end variable. make refills a shared static prototype, hashes it, and gives it to
 * factory.build, which relies on hashCode, equivalent and duplicate. Setters, setChildAt and
 * setChildren never mutate; each goes back through make and returns a new node. Conversion to and
 * from ATerm uses an application named after symbolName. Two orderings are offered: compareTo
 * checks hashes first, compareToLPO checks the symbol and then the children.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class GetSliceArray extends Expression implements Visitable {
  private GetSliceArray() {}
  private int hashCode;
  /**
   * A single probe reused by every make. duplicate copies its fields into a fresh instance, so the
   * probe can be overwritten on the next call.
   */
  private static GetSliceArray proto = new GetSliceArray();
  private TomName _AstName;
  private TomTerm _SubjectListName;
  private TomTerm _VariableBeginAST;
  private TomTerm _VariableEndAST;

  /**
   * The prototype's fields and hash must be in place before build. Lookup depends on hashCode and
   * equivalent, so stale fields would match the wrong node.
   */
  public static GetSliceArray make(TomName _AstName, TomTerm _SubjectListName, TomTerm _VariableBeginAST, TomTerm _VariableEndAST) {
    proto.initHashCode(_AstName, _SubjectListName, _VariableBeginAST, _VariableEndAST);
    return (GetSliceArray) factory.build(proto);
  }

  /**
   * Used by duplicate. It takes the hash as given rather than recomputing it, so the copy hashes
   * exactly like the probe.
   */
  private void init(TomName _AstName, TomTerm _SubjectListName, TomTerm _VariableBeginAST, TomTerm _VariableEndAST, int hashCode) {
    this._AstName = _AstName;
    this._SubjectListName = _SubjectListName;
    this._VariableBeginAST = _VariableBeginAST;
    this._VariableEndAST = _VariableEndAST;
    this.hashCode = hashCode;
  }

  /**
   * The four fields are assigned before hashFunction runs because it reads them.
   */
  private void initHashCode(TomName _AstName, TomTerm _SubjectListName, TomTerm _VariableBeginAST, TomTerm _VariableEndAST) {
    this._AstName = _AstName;
    this._SubjectListName = _SubjectListName;
    this._VariableBeginAST = _VariableBeginAST;
    this._VariableEndAST = _VariableEndAST;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "GetSliceArray";
  }

  private int getArity() {
    return 4;
  }

  public SharedObject duplicate() {
    GetSliceArray clone = new GetSliceArray();
    clone.init(_AstName, _SubjectListName, _VariableBeginAST, _VariableEndAST, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("GetSliceArray(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _SubjectListName.toStringBuilder(buffer);
    buffer.append(",");
    _VariableBeginAST.toStringBuilder(buffer);
    buffer.append(",");
    _VariableEndAST.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names as text. On a tie, it compares the children by their LPO order in field
   * order: name, subject, begin, end. The first nonzero result wins.
   */
  public int compareToLPO(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    // Safe once the symbol names match, since the name identifies this class.
    GetSliceArray tco = (GetSliceArray) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _SubjectListNameCmp = _SubjectListName.compareToLPO(tco._SubjectListName);
    if(_SubjectListNameCmp != 0) {
      return _SubjectListNameCmp;
    }
    int _VariableBeginASTCmp = _VariableBeginAST.compareToLPO(tco._VariableBeginAST);
    if(_VariableBeginASTCmp != 0) {
      return _VariableBeginASTCmp;
    }
    int _VariableEndASTCmp = _VariableEndAST.compareToLPO(tco._VariableEndAST);
    if(_VariableEndASTCmp != 0) {
      return _VariableEndASTCmp;
    }
    // Only two distinct objects whose symbol and four children all compare equal get here.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The first difference decides: hash, then symbol, then the children in field order. For hashes
   * 12 and 7 this returns 1, so this node sorts after the other.
   */
  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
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
    GetSliceArray tco = (GetSliceArray) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _SubjectListNameCmp = _SubjectListName.compareTo(tco._SubjectListName);
    if(_SubjectListNameCmp != 0) {
      return _SubjectListNameCmp;
    }
    int _VariableBeginASTCmp = _VariableBeginAST.compareTo(tco._VariableBeginAST);
    if(_VariableBeginASTCmp != 0) {
      return _VariableBeginASTCmp;
    }
    int _VariableEndASTCmp = _VariableEndAST.compareTo(tco._VariableEndAST);
    if(_VariableEndASTCmp != 0) {
      return _VariableEndASTCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * All four children must be the identical objects (==). Equal but separate child objects make
   * this false.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof GetSliceArray) {
      GetSliceArray peer = (GetSliceArray) obj;
      return _AstName == peer._AstName && _SubjectListName == peer._SubjectListName && _VariableBeginAST == peer._VariableBeginAST && _VariableEndAST == peer._VariableEndAST;
    }
    return false;
  }

  public boolean isGetSliceArray() {
    return true;
  }

  public TomName getAstName() {
    return _AstName;
  }

  /**
   * The setters leave this node untouched. Each rebuilds a node through make with one field
   * replaced.
   */
  public Expression setAstName(TomName set_arg) {
    return make(set_arg, _SubjectListName, _VariableBeginAST, _VariableEndAST);
  }

  public TomTerm getSubjectListName() {
    return _SubjectListName;
  }

  public Expression setSubjectListName(TomTerm set_arg) {
    return make(_AstName, set_arg, _VariableBeginAST, _VariableEndAST);
  }

  public TomTerm getVariableBeginAST() {
    return _VariableBeginAST;
  }

  public Expression setVariableBeginAST(TomTerm set_arg) {
    return make(_AstName, _SubjectListName, set_arg, _VariableEndAST);
  }

  public TomTerm getVariableEndAST() {
    return _VariableEndAST;
  }

  public Expression setVariableEndAST(TomTerm set_arg) {
    return make(_AstName, _SubjectListName, _VariableBeginAST, set_arg);
  }

  /**
   * Writes an unquoted application of arity 4 named after symbolName, with the children converted
   * in field order.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstName.toATerm(), _SubjectListName.toATerm(), _VariableBeginAST.toATerm(), _VariableEndAST.toATerm()});
  }

  /**
   * Returns null if trm is not an application or carries another name. Arity is not checked;
   * arguments 0 to 3 are read by position and decoded by the matching type's fromTerm.
   */
  public static Expression fromTerm(ATerm trm) {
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

  /**
   * Indices follow field order, 0 to 3; anything else throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _SubjectListName;
      case 2: return _VariableBeginAST;
      case 3: return _VariableEndAST;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces the child at the index by building a new node. Index 0 must be a TomName and 1 to 3
   * TomTerms, or the cast fails.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _SubjectListName, _VariableBeginAST, _VariableEndAST);
      case 1: return make(_AstName, (TomTerm) v, _VariableBeginAST, _VariableEndAST);
      case 2: return make(_AstName, _SubjectListName, (TomTerm) v, _VariableEndAST);
      case 3: return make(_AstName, _SubjectListName, _VariableBeginAST, (TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly four children in field order; any other length throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 4) {
      return make((TomName) childs[0], (TomTerm) childs[1], (TomTerm) childs[2], (TomTerm) childs[3]);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Builds a new array on each call, so writing into it does not change the node.
   */
  public Visitable[] getChildren() {
    return new Visitable[] {_AstName, _SubjectListName, _VariableBeginAST, _VariableEndAST};
  }

  /**
   * Starts a at a fixed constant, b at a per-class constant and c at the arity, adds the four
   * child hashes into a, and stirs the words with nine fixed subtract, xor and shift rounds.
   * Overflow wraps silently.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xf7044700;
    c = getArity();
    // Each child is shifted by a different amount (24, 16, 8, 0), so the same child in another
    // position changes the sum. Only the low bits of the higher-shifted children survive:
    // 0x12345678 << 24 gives 0x78000000.
    a += (_AstName.hashCode() << 24);
    a += (_SubjectListName.hashCode() << 16);
    a += (_VariableBeginAST.hashCode() << 8);
    a += _VariableEndAST.hashCode();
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
