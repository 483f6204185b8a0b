/*
 * Models a symbol as an immutable node of four children: a name, a type, a list of
 * name/declaration pairs and an option list. make writes all four and their combined hash into the
 * static proto before factory.build. Each setter or child rewrite builds a new Symbol through make
 * with one child replaced. Comparison, equivalence, string rendering and ATerm conversion all
 * visit the children in the same fixed order, AstName, TypesToType, PairNameDeclList, Option,
 * which also fixes the child indices 0 to 3.
 */
package tom.engine.adt.tomsignature.types.tomsymbol;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.engine.adt.tomslot.types.PairNameDeclList;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Visitable;

public final class Symbol extends TomSymbol implements Visitable {
  private Symbol() {}
  private int hashCode;
  private static Symbol proto = new Symbol();
  private TomName _AstName;
  private TomType _TypesToType;
  private PairNameDeclList _PairNameDeclList;
  private OptionList _Option;

  public static Symbol make(TomName _AstName, TomType _TypesToType, PairNameDeclList _PairNameDeclList, OptionList _Option) {
    // proto is one reused object; loading it before build is what makes build see these four
    // children rather than those of the last call.
    proto.initHashCode(_AstName, _TypesToType, _PairNameDeclList, _Option);
    return (Symbol) factory.build(proto);
  }

  private void init(TomName _AstName, TomType _TypesToType, PairNameDeclList _PairNameDeclList, OptionList _Option, int hashCode) {
    this._AstName = _AstName;
    this._TypesToType = _TypesToType;
    this._PairNameDeclList = _PairNameDeclList;
    this._Option = _Option;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _AstName, TomType _TypesToType, PairNameDeclList _PairNameDeclList, OptionList _Option) {
    this._AstName = _AstName;
    this._TypesToType = _TypesToType;
    this._PairNameDeclList = _PairNameDeclList;
    this._Option = _Option;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Symbol";
  }

  private int getArity() {
    return 4;
  }

  public SharedObject duplicate() {
    Symbol clone = new Symbol();
    // Takes over the stored hash unchanged instead of recomputing it.
    clone.init(_AstName, _TypesToType, _PairNameDeclList, _Option, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Symbol(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _TypesToType.toStringBuilder(buffer);
    buffer.append(",");
    _PairNameDeclList.toStringBuilder(buffer);
    buffer.append(",");
    _Option.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order: symbol name, then AstName, TypesToType, PairNameDeclList and Option in turn,
   * stopping at the first nonzero result; hashes are not used. A different instance that is equal
   * on every child ends in an exception.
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
    Symbol tco = (Symbol) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _TypesToTypeCmp = _TypesToType.compareToLPO(tco._TypesToType);
    if(_TypesToTypeCmp != 0) {
      return _TypesToTypeCmp;
    }
    int _PairNameDeclListCmp = _PairNameDeclList.compareToLPO(tco._PairNameDeclList);
    if(_PairNameDeclListCmp != 0) {
      return _PairNameDeclListCmp;
    }
    int _OptionCmp = _Option.compareToLPO(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash comparison comes first, so the order is by hash rather than by content; the children
    // are reached only when both hashes are equal.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Symbol tco = (Symbol) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _TypesToTypeCmp = _TypesToType.compareTo(tco._TypesToType);
    if(_TypesToTypeCmp != 0) {
      return _TypesToTypeCmp;
    }
    int _PairNameDeclListCmp = _PairNameDeclList.compareTo(tco._PairNameDeclList);
    if(_PairNameDeclListCmp != 0) {
      return _PairNameDeclListCmp;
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
    if(obj instanceof Symbol) {
      Symbol peer = (Symbol) obj;
      // All four children must be the identical objects, so structurally equal but separate
      // children make this false.
      return _AstName == peer._AstName && _TypesToType == peer._TypesToType && _PairNameDeclList == peer._PairNameDeclList && _Option == peer._Option;
    }
    return false;
  }

  public boolean isSymbol() {
    return true;
  }

  public TomName getAstName() {
    return _AstName;
  }

  public TomSymbol setAstName(TomName set_arg) {
    // Each setter returns a fresh Symbol from make and leaves this one untouched.
    return make(set_arg, _TypesToType, _PairNameDeclList, _Option);
  }

  public TomType getTypesToType() {
    return _TypesToType;
  }

  public TomSymbol setTypesToType(TomType set_arg) {
    return make(_AstName, set_arg, _PairNameDeclList, _Option);
  }

  public PairNameDeclList getPairNameDeclList() {
    return _PairNameDeclList;
  }

  public TomSymbol setPairNameDeclList(PairNameDeclList set_arg) {
    return make(_AstName, _TypesToType, set_arg, _Option);
  }

  public OptionList getOption() {
    return _Option;
  }

  public TomSymbol setOption(OptionList set_arg) {
    return make(_AstName, _TypesToType, _PairNameDeclList, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstName.toATerm(), _TypesToType.toATerm(), _PairNameDeclList.toATerm(), _Option.toATerm()});
  }

  public static TomSymbol fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Reads only applications named Symbol, decoding arguments 0 to 3 in the order toATerm
      // writes them; other terms return null.
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomType.fromTerm(appl.getArgument(1)),
            PairNameDeclList.fromTerm(appl.getArgument(2)),
            OptionList.fromTerm(appl.getArgument(3)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 4;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _TypesToType;
      case 2: return _PairNameDeclList;
      case 3: return _Option;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The index picks which child is replaced, and the value is cast to that slot's type, so a
   * mismatched Visitable throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _TypesToType, _PairNameDeclList, _Option);
      case 1: return make(_AstName, (TomType) v, _PairNameDeclList, _Option);
      case 2: return make(_AstName, _TypesToType, (PairNameDeclList) v, _Option);
      case 3: return make(_AstName, _TypesToType, _PairNameDeclList, (OptionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 4) {
      return make((TomName) childs[0], (TomType) childs[1], (PairNameDeclList) childs[2], (OptionList) childs[3]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstName, _TypesToType, _PairNameDeclList, _Option};
  }

  /**
   * Adds the four child hashes to a at shifts of 24, 16, 8 and 0 bits so each child lands at a
   * different position, then mixes a, b and c with fixed rounds and returns c; b is this class's
   * seed and c starts at arity 4. Example: if every child hash is 1, a grows by 0x01000000 +
   * 0x00010000 + 0x00000100 + 1 = 0x01010101 before mixing.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x25b61900;
    c = getArity();
    a += (_AstName.hashCode() << 24);
    a += (_TypesToType.hashCode() << 16);
    a += (_PairNameDeclList.hashCode() << 8);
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
