/*
 * Builds and keeps shared immutable tree nodes with four children: a name, a term, an instruction
 * and an option. make writes the children into a static prototype, computes the hash with
 * hashFunction, and passes the prototype to the shared factory, returning what the factory gives
 * back. duplicate makes a fresh copy that reuses the stored hash. Every setter, setChildAt and
 * setChildren goes back through make, so a node is never changed in place. toATerm and fromTerm
 * convert to and from an ATerm application named by symbolName, and the Visitable methods expose
 * the same four children by position 0 to 3.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class MakeEmptyArray extends Declaration implements Visitable {
  private MakeEmptyArray() {}
  /**
   * Computed once by initHashCode or copied by duplicate, then returned by hashCode without being
   * recomputed.
   */
  private int hashCode;
  /**
   * One reusable instance whose fields are overwritten by each make call before it reaches the
   * factory; fromTerm also reads its symbolName.
   */
  private static MakeEmptyArray proto = new MakeEmptyArray();
  private TomName _AstName;
  private TomTerm _VarSize;
  private Instruction _Instr;
  private Option _OrgTrack;

  /**
   * Fields and hash are set on the prototype first, so the object handed to factory.build already
   * carries its final hash.
   */
  public static MakeEmptyArray make(TomName _AstName, TomTerm _VarSize, Instruction _Instr, Option _OrgTrack) {
    proto.initHashCode(_AstName, _VarSize, _Instr, _OrgTrack);
    return (MakeEmptyArray) factory.build(proto);
  }

  /**
   * Used only by duplicate: it copies the existing hash instead of calling hashFunction, which
   * would give the same value for the same children anyway.
   */
  private void init(TomName _AstName, TomTerm _VarSize, Instruction _Instr, Option _OrgTrack, int hashCode) {
    this._AstName = _AstName;
    this._VarSize = _VarSize;
    this._Instr = _Instr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _AstName, TomTerm _VarSize, Instruction _Instr, Option _OrgTrack) {
    this._AstName = _AstName;
    this._VarSize = _VarSize;
    this._Instr = _Instr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "MakeEmptyArray";
  }

  private int getArity() {
    return 4;
  }

  /**
   * The copy holds the same child references and hash as this object, so equivalent between the
   * two is true.
   */
  public SharedObject duplicate() {
    MakeEmptyArray clone = new MakeEmptyArray();
    clone.init(_AstName, _VarSize, _Instr, _OrgTrack, hashCode);
    return clone;
  }

  /**
   * Writes the form MakeEmptyArray(name,size,instr,track), with each child appending its own text
   * in turn.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("MakeEmptyArray(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _VarSize.toStringBuilder(buffer);
    buffer.append(",");
    _Instr.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol name decides first: against a MakeEmptyList node the string compare returns negative
   * because 'A' precedes 'L'. With equal names, the children decide left to right.
   */
  public int compareToLPO(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    MakeEmptyArray tco = (MakeEmptyArray) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _VarSizeCmp = _VarSize.compareToLPO(tco._VarSize);
    if(_VarSizeCmp != 0) {
      return _VarSizeCmp;
    }
    int _InstrCmp = _Instr.compareToLPO(tco._Instr);
    if(_InstrCmp != 0) {
      return _InstrCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
    if(_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Unlike compareToLPO, hash codes decide first: a node with hash 5 sorts before one with hash 9
   * whatever its children. Symbol name and then the children are consulted only when the hashes
   * tie.
   */
  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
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
    MakeEmptyArray tco = (MakeEmptyArray) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _VarSizeCmp = _VarSize.compareTo(tco._VarSize);
    if(_VarSizeCmp != 0) {
      return _VarSizeCmp;
    }
    int _InstrCmp = _Instr.compareTo(tco._Instr);
    if(_InstrCmp != 0) {
      return _InstrCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareTo(tco._OrgTrack);
    if(_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    // Reached only when every child compares as 0 but the two nodes are different objects.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared with ==, so two nodes are equivalent only when each child is the very
   * same object, not merely an equal one.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof MakeEmptyArray) {
      MakeEmptyArray peer = (MakeEmptyArray) obj;
      return _AstName == peer._AstName && _VarSize == peer._VarSize && _Instr == peer._Instr && _OrgTrack == peer._OrgTrack;
    }
    return false;
  }

  public boolean isMakeEmptyArray() {
    return true;
  }

  public TomName getAstName() {
    return _AstName;
  }

  /**
   * Returns a new node built through make; this node keeps its old name, and the other three
   * setters behave the same way.
   */
  public Declaration setAstName(TomName set_arg) {
    return make(set_arg, _VarSize, _Instr, _OrgTrack);
  }

  public TomTerm getVarSize() {
    return _VarSize;
  }

  public Declaration setVarSize(TomTerm set_arg) {
    return make(_AstName, set_arg, _Instr, _OrgTrack);
  }

  public Instruction getInstr() {
    return _Instr;
  }

  public Declaration setInstr(Instruction set_arg) {
    return make(_AstName, _VarSize, set_arg, _OrgTrack);
  }

  public Option getOrgTrack() {
    return _OrgTrack;
  }

  public Declaration setOrgTrack(Option set_arg) {
    return make(_AstName, _VarSize, _Instr, set_arg);
  }

  /**
   * The function symbol carries the name and arity 4; fromTerm undoes this by matching the name
   * and reading arguments 0 to 3 in the same order.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstName.toATerm(), _VarSize.toATerm(), _Instr.toATerm(), _OrgTrack.toATerm()});
  }

  public static Declaration fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomTerm.fromTerm(appl.getArgument(1)),
            Instruction.fromTerm(appl.getArgument(2)),
            Option.fromTerm(appl.getArgument(3)));
      }
    }
    // Returning null rather than throwing lets a caller try other constructors in turn, as
    // Expression.fromTerm does for its variants.
    return null;
  }

  public int getChildCount() {
    return 4;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _VarSize;
      case 2: return _Instr;
      case 3: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A child of the wrong type fails with ClassCastException at the cast; any index outside 0 to 3
   * throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _VarSize, _Instr, _OrgTrack);
      case 1: return make(_AstName, (TomTerm) v, _Instr, _OrgTrack);
      case 2: return make(_AstName, _VarSize, (Instruction) v, _OrgTrack);
      case 3: return make(_AstName, _VarSize, _Instr, (Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly four children, in the order name, size, instruction, track; any other length
   * throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 4) {
      return make((TomName) childs[0], (TomTerm) childs[1], (Instruction) childs[2], (Option) childs[3]);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * A new array is built on each call, so writing into it leaves the node unchanged.
   */
  public Visitable[] getChildren() {
    return new Visitable[] {_AstName, _VarSize, _Instr, _OrgTrack};
  }

  /**
   * Mixes the arity and the four child hashes into one int: a and b start from fixed constants,
   * and c starts from the arity 4.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x0e62fa00;
    c = getArity();
    // Each shift keeps only the child-hash bits that fit. A hash of 0x12345678 shifted by 24
    // contributes just 0x78000000, and the last child is added unshifted.
    a += (_AstName.hashCode() << 24);
    a += (_VarSize.hashCode() << 16);
    a += (_Instr.hashCode() << 8);
    a += _OrgTrack.hashCode();
    // Nine subtract-and-xor rounds spread the input bits across a, b and c; int overflow wraps
    // silently, and only c is returned.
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
