/*
 * Represents one immutable, shared TomTerm node with four children: Option, AstName, AstType and
 * Constraints, in that order. make writes them and their mixed hash into the static proto, and
 * factory.build returns the canonical term for those children. The set methods, setChildAt and
 * setChildren all return new terms from make. toATerm and fromTerm map the node to and from a
 * four-argument ATerm application named VariableStar. Indexed Visitable access follows the same
 * child order.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Visitable;

public final class VariableStar extends TomTerm implements Visitable {
  /**
   * Private constructor: terms are obtained only through make, while proto and duplicate's clones
   * are the sole direct instances.
   */
  private VariableStar() {}
  private int hashCode;
  /**
   * Mutable template overwritten by every make call; its contents are only meaningful during that
   * call.
   */
  private static VariableStar proto = new VariableStar();
  private OptionList _Option;
  private TomName _AstName;
  private TomType _AstType;
  private ConstraintList _Constraints;

  /**
   * Because proto is filled before build, a lookup by hash and equivalent can return an already
   * existing term with these children; duplicate supplies the copy that is stored otherwise.
   */
  public static VariableStar make(OptionList _Option, TomName _AstName, TomType _AstType, ConstraintList _Constraints) {
    proto.initHashCode(_Option, _AstName, _AstType, _Constraints);
    return (VariableStar) factory.build(proto);
  }

  /**
   * Called only on clones, with the hash taken from the source rather than recomputed.
   */
  private void init(OptionList _Option, TomName _AstName, TomType _AstType, ConstraintList _Constraints, int hashCode) {
    this._Option = _Option;
    this._AstName = _AstName;
    this._AstType = _AstType;
    this._Constraints = _Constraints;
    this.hashCode = hashCode;
  }

  private void initHashCode(OptionList _Option, TomName _AstName, TomType _AstType, ConstraintList _Constraints) {
    this._Option = _Option;
    this._AstName = _AstName;
    this._AstType = _AstType;
    this._Constraints = _Constraints;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "VariableStar";
  }

  private int getArity() {
    return 4;
  }

  /**
   * Produces an independent instance so that later make calls reusing proto cannot alter a term
   * already returned.
   */
  public SharedObject duplicate() {
    VariableStar clone = new VariableStar();
    clone.init(_Option, _AstName, _AstType, _Constraints, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("VariableStar(");
    _Option.toStringBuilder(buffer);
    buffer.append(",");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _AstType.toStringBuilder(buffer);
    buffer.append(",");
    _Constraints.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural ordering: the symbol name decides first, then Option, AstName, AstType and
   * Constraints one after another; no hash is used. If every child compares equal but the objects
   * differ, the RuntimeException is thrown.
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
    // Reached only with an equal symbol name, which means ao is a VariableStar.
    VariableStar tco = (VariableStar) ao;
    int _OptionCmp = _Option.compareToLPO(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _AstTypeCmp = _AstType.compareToLPO(tco._AstType);
    if(_AstTypeCmp != 0) {
      return _AstTypeCmp;
    }
    int _ConstraintsCmp = _Constraints.compareToLPO(tco._Constraints);
    if(_ConstraintsCmp != 0) {
      return _ConstraintsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The stored hash gives a fast first split (hash 0 before hash 1); symbol and children matter
   * only between equal hashes, so this order is not the structural one that compareToLPO gives.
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
    VariableStar tco = (VariableStar) ao;
    int _OptionCmp = _Option.compareTo(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _AstTypeCmp = _AstType.compareTo(tco._AstType);
    if(_AstTypeCmp != 0) {
      return _AstTypeCmp;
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
   * Checks each child by identity; sharing of the children makes identity equivalent to structural
   * equality.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof VariableStar) {
      VariableStar peer = (VariableStar) obj;
      return _Option == peer._Option && _AstName == peer._AstName && _AstType == peer._AstType && _Constraints == peer._Constraints;
    }
    return false;
  }

  public boolean isVariableStar() {
    return true;
  }

  public OptionList getOption() {
    return _Option;
  }

  /**
   * Returns a new VariableStar through make; the receiver keeps its old Option.
   */
  public TomTerm setOption(OptionList set_arg) {
    return make(set_arg, _AstName, _AstType, _Constraints);
  }

  public TomName getAstName() {
    return _AstName;
  }

  public TomTerm setAstName(TomName set_arg) {
    return make(_Option, set_arg, _AstType, _Constraints);
  }

  public TomType getAstType() {
    return _AstType;
  }

  public TomTerm setAstType(TomType set_arg) {
    return make(_Option, _AstName, set_arg, _Constraints);
  }

  public ConstraintList getConstraints() {
    return _Constraints;
  }

  public TomTerm setConstraints(ConstraintList set_arg) {
    return make(_Option, _AstName, _AstType, set_arg);
  }

  /**
   * Each child becomes its own ATerm, placed as arguments 0 to 3 under an unquoted VariableStar
   * symbol of arity 4.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Option.toATerm(), _AstName.toATerm(), _AstType.toATerm(), _Constraints.toATerm()});
  }

  /**
   * The name test is the only check; a match decodes each argument with its sort's fromTerm, and
   * any other input gives null.
   */
  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(OptionList.fromTerm(appl.getArgument(0)),
            TomName.fromTerm(appl.getArgument(1)),
            TomType.fromTerm(appl.getArgument(2)),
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
      case 1: return _AstName;
      case 2: return _AstType;
      case 3: return _Constraints;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces one child by rebuilding through make; a wrongly typed v raises ClassCastException and
   * an index beyond 0..3 raises IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((OptionList) v, _AstName, _AstType, _Constraints);
      case 1: return make(_Option, (TomName) v, _AstType, _Constraints);
      case 2: return make(_Option, _AstName, (TomType) v, _Constraints);
      case 3: return make(_Option, _AstName, _AstType, (ConstraintList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Only a four-element array is accepted, and the length test comes before the casts.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 4) {
      return make((OptionList) childs[0], (TomName) childs[1], (TomType) childs[2], (ConstraintList) childs[3]);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Returns a newly allocated array, so edits to it do not reach the term.
   */
  public Visitable[] getChildren() {
    return new Visitable[] {_Option, _AstName, _AstType, _Constraints};
  }

  /**
   * Sums the child hashes into a at shifts of 24, 16, 8 and 0 (an AstName hash of 1 adds 65536),
   * starts c at the arity 4, then mixes a, b and c in nine steps of subtract, subtract, xor-shift;
   * ints wrap on overflow, and make stores the result for hashCode.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xcfdc0b00;
    c = getArity();
    a += (_Option.hashCode() << 24);
    a += (_AstName.hashCode() << 16);
    a += (_AstType.hashCode() << 8);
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
