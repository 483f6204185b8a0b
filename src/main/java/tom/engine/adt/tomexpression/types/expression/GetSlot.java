/*
 * Defines an immutable expression node made of a type, a name, a plain slot-name string and a
 * term. make fills a shared static prototype, hashes it, and hands it to factory.build, which
 * relies on hashCode, equivalent and duplicate. The string is not a Visitable, so the visitor
 * methods wrap it in VisitableBuiltin and unwrap it on the way back. For ATerm conversion it
 * becomes a quoted zero-arity application. Every setter builds a new node through make.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class GetSlot extends Expression implements Visitable {
  private GetSlot() {}
  private int hashCode;
  /**
   * Reusable probe, overwritten by each make. duplicate copies its fields into a new instance so
   * the probe can be refilled.
   */
  private static GetSlot proto = new GetSlot();
  private TomType _Codomain;
  private TomName _AstName;
  private String _SlotNameString;
  private TomTerm _Variable;

  /**
   * The prototype must be filled and hashed before build, because lookup uses its hashCode and
   * equivalent. A null slot name throws NullPointerException here, since hashing calls its
   * hashCode.
   */
  public static GetSlot make(TomType _Codomain, TomName _AstName, String _SlotNameString, TomTerm _Variable) {
    proto.initHashCode(_Codomain, _AstName, _SlotNameString, _Variable);
    return (GetSlot) factory.build(proto);
  }

  /**
   * Used by duplicate to copy the cached hash instead of recomputing it.
   */
  private void init(TomType _Codomain, TomName _AstName, String _SlotNameString, TomTerm _Variable, int hashCode) {
    this._Codomain = _Codomain;
    this._AstName = _AstName;
    this._SlotNameString = _SlotNameString;
    this._Variable = _Variable;
    this.hashCode = hashCode;
  }

  /**
   * Fields are assigned before hashFunction, which reads all four.
   */
  private void initHashCode(TomType _Codomain, TomName _AstName, String _SlotNameString, TomTerm _Variable) {
    this._Codomain = _Codomain;
    this._AstName = _AstName;
    this._SlotNameString = _SlotNameString;
    this._Variable = _Variable;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "GetSlot";
  }

  private int getArity() {
    return 4;
  }

  public SharedObject duplicate() {
    GetSlot clone = new GetSlot();
    clone.init(_Codomain, _AstName, _SlotNameString, _Variable, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("GetSlot(");
    _Codomain.toStringBuilder(buffer);
    buffer.append(",");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    // The slot name is written as the text of a quoted zero-arity application. This gives it the
    // same spelling in the string form as in toATerm.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_SlotNameString, 0, true)).toString());
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names, then the children in field order. The type, name and term use their LPO
   * order, while the slot name uses plain String comparison, where "a" sorts before "b".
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
    // Safe because matching symbol names mean the same class.
    GetSlot tco = (GetSlot) ao;
    int _CodomainCmp = _Codomain.compareToLPO(tco._Codomain);
    if(_CodomainCmp != 0) {
      return _CodomainCmp;
    }
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _SlotNameStringCmp = _SlotNameString.compareTo(tco._SlotNameString);
    if(_SlotNameStringCmp != 0) {
      return _SlotNameStringCmp;
    }
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    // Only distinct objects that tie on the symbol and all four fields reach this point.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The hash decides before the symbol and the fields. A hash of 0 against 1 returns -1.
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
    GetSlot tco = (GetSlot) ao;
    int _CodomainCmp = _Codomain.compareTo(tco._Codomain);
    if(_CodomainCmp != 0) {
      return _CodomainCmp;
    }
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _SlotNameStringCmp = _SlotNameString.compareTo(tco._SlotNameString);
    if(_SlotNameStringCmp != 0) {
      return _SlotNameStringCmp;
    }
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof GetSlot) {
      GetSlot peer = (GetSlot) obj;
      // The type, name and term must be the very same objects. The slot name is compared with
      // equals, so two equal strings that are separate objects still match.
      return _Codomain == peer._Codomain && _AstName == peer._AstName && _SlotNameString.equals(peer._SlotNameString) && _Variable == peer._Variable;
    }
    return false;
  }

  public boolean isGetSlot() {
    return true;
  }

  public TomType getCodomain() {
    return _Codomain;
  }

  public Expression setCodomain(TomType set_arg) {
    return make(set_arg, _AstName, _SlotNameString, _Variable);
  }

  public TomName getAstName() {
    return _AstName;
  }

  public Expression setAstName(TomName set_arg) {
    return make(_Codomain, set_arg, _SlotNameString, _Variable);
  }

  public String getSlotNameString() {
    return _SlotNameString;
  }

  /**
   * Returns a new node with a different slot name; this node keeps the old one.
   */
  public Expression setSlotNameString(String set_arg) {
    return make(_Codomain, _AstName, set_arg, _Variable);
  }

  public TomTerm getVariable() {
    return _Variable;
  }

  public Expression setVariable(TomTerm set_arg) {
    return make(_Codomain, _AstName, _SlotNameString, set_arg);
  }

  /**
   * The slot name is stored as a quoted application with no arguments. That lets fromTerm read it
   * back with getName.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Codomain.toATerm(), _AstName.toATerm(), atermFactory.makeAppl(atermFactory.makeAFun(_SlotNameString, 0, true)), _Variable.toATerm()});
  }

  /**
   * Returns null if trm is not an application or has another name. Argument 2 is cast to ATermAppl
   * and its function name becomes the slot name; the arity is not checked.
   */
  public static Expression fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomType.fromTerm(appl.getArgument(0)),
            TomName.fromTerm(appl.getArgument(1)),
            ((ATermAppl) appl.getArgument(2)).getName(),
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
      case 0: return _Codomain;
      case 1: return _AstName;
      // Wraps the string in a new VisitableBuiltin on each call, so two calls give different
      // wrapper objects.
      case 2: return new VisitableBuiltin<String>(_SlotNameString);
      case 3: return _Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 2 expects a VisitableBuiltin holding a String; a different Visitable fails at the cast.
   * Indices outside 0 to 3 throw.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomType) v, _AstName, _SlotNameString, _Variable);
      case 1: return make(_Codomain, (TomName) v, _SlotNameString, _Variable);
      case 2: return make(_Codomain, _AstName, (String) ((VisitableBuiltin) v).getBuiltin(), _Variable);
      case 3: return make(_Codomain, _AstName, _SlotNameString, (TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Exactly four children, with the third a VisitableBuiltin wrapping the string; other lengths
   * throw.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 4) {
      return make((TomType) childs[0], (TomName) childs[1], (String) ((VisitableBuiltin) childs[2]).getBuiltin(), (TomTerm) childs[3]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Codomain, _AstName, new VisitableBuiltin<String>(_SlotNameString), _Variable};
  }

  /**
   * Seeds a with a fixed constant plus the four field hashes, b with a per-class constant and c
   * with the arity. It then mixes them through nine fixed rounds; ints wrap on overflow.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x5aecce00;
    c = getArity();
    a += (_Codomain.hashCode() << 24);
    a += (_AstName.hashCode() << 16);
    // The slot name contributes its String hashCode shifted by 8. For "a", 97 becomes 24832.
    a += (_SlotNameString.hashCode() << 8);
    a += _Variable.hashCode();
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
