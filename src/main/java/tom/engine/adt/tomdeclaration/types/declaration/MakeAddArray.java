/*
 * Immutable node with five children, a TomName, two TomTerm values, an Instruction and an Option,
 * created only through make with a hash computed once from those children. make writes the
 * children and the hash into the shared proto and passes it to factory.build. duplicate builds a
 * fresh object with the same children and the cached hash. Each setter and setChildAt rebuilds
 * through make with one position replaced and the other four taken from this node. Positions 0 to
 * 4 follow one order in getChildAt, getChildren, toATerm and fromTerm, so changing that order in
 * one place means changing it in all of them.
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

public final class MakeAddArray extends Declaration implements Visitable {
  private MakeAddArray() {}
  private int hashCode;
  /**
   * Scratch object reused across make calls; after each call it holds that call's five children
   * and hash.
   */
  private static MakeAddArray proto = new MakeAddArray();
  private TomName _AstName;
  private TomTerm _VarElt;
  private TomTerm _VarList;
  private Instruction _Instr;
  private Option _OrgTrack;

  public static MakeAddArray make(TomName _AstName, TomTerm _VarElt, TomTerm _VarList, Instruction _Instr, Option _OrgTrack) {
    // The fields and hash are written on proto before factory.build receives it, and the returned
    // object is cast back to MakeAddArray.
    proto.initHashCode(_AstName, _VarElt, _VarList, _Instr, _OrgTrack);
    return (MakeAddArray) factory.build(proto);
  }

  private void init(TomName _AstName, TomTerm _VarElt, TomTerm _VarList, Instruction _Instr, Option _OrgTrack, int hashCode) {
    this._AstName = _AstName;
    this._VarElt = _VarElt;
    this._VarList = _VarList;
    this._Instr = _Instr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _AstName, TomTerm _VarElt, TomTerm _VarList, Instruction _Instr, Option _OrgTrack) {
    this._AstName = _AstName;
    this._VarElt = _VarElt;
    this._VarList = _VarList;
    this._Instr = _Instr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "MakeAddArray";
  }

  private int getArity() {
    return 5;
  }

  public SharedObject duplicate() {
    MakeAddArray clone = new MakeAddArray();
    // The cached hash is passed along rather than recomputed, so the copy hashes the same as this
    // node.
    clone.init(_AstName, _VarElt, _VarList, _Instr, _OrgTrack, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("MakeAddArray(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _VarElt.toStringBuilder(buffer);
    buffer.append(",");
    _VarList.toStringBuilder(buffer);
    buffer.append(",");
    _Instr.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Different constructors are ordered by name. Against MakeAddList, the shared prefix MakeAdd
    // is skipped and 'A' (65) minus 'L' (76) gives -11.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    // This cast is reached only when the names match, so ao is a MakeAddArray. The children then
    // decide in field order, stopping at the first nonzero result.
    MakeAddArray tco = (MakeAddArray) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _VarEltCmp = _VarElt.compareToLPO(tco._VarElt);
    if(_VarEltCmp != 0) {
      return _VarEltCmp;
    }
    int _VarListCmp = _VarList.compareToLPO(tco._VarList);
    if(_VarListCmp != 0) {
      return _VarListCmp;
    }
    int _InstrCmp = _Instr.compareToLPO(tco._Instr);
    if(_InstrCmp != 0) {
      return _InstrCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
    if(_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    // All five children compared equal while ao is a distinct object; no order is defined for that
    // case.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Here the cached hash is the primary key, so two MakeAddArray nodes can be ordered
    // differently by compareTo than by compareToLPO.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    MakeAddArray tco = (MakeAddArray) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _VarEltCmp = _VarElt.compareTo(tco._VarElt);
    if(_VarEltCmp != 0) {
      return _VarEltCmp;
    }
    int _VarListCmp = _VarList.compareTo(tco._VarList);
    if(_VarListCmp != 0) {
      return _VarListCmp;
    }
    int _InstrCmp = _Instr.compareTo(tco._Instr);
    if(_InstrCmp != 0) {
      return _InstrCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareTo(tco._OrgTrack);
    if(_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof MakeAddArray) {
      MakeAddArray peer = (MakeAddArray) obj;
      // All five children are compared by reference, so a rebuilt but equal child counts as
      // different.
      return _AstName == peer._AstName && _VarElt == peer._VarElt && _VarList == peer._VarList && _Instr == peer._Instr && _OrgTrack == peer._OrgTrack;
    }
    return false;
  }

  public boolean isMakeAddArray() {
    return true;
  }

  public TomName getAstName() {
    return _AstName;
  }

  public Declaration setAstName(TomName set_arg) {
    // Like the other setters, this returns a new node from make with one position replaced.
    return make(set_arg, _VarElt, _VarList, _Instr, _OrgTrack);
  }

  public TomTerm getVarElt() {
    return _VarElt;
  }

  public Declaration setVarElt(TomTerm set_arg) {
    return make(_AstName, set_arg, _VarList, _Instr, _OrgTrack);
  }

  public TomTerm getVarList() {
    return _VarList;
  }

  public Declaration setVarList(TomTerm set_arg) {
    return make(_AstName, _VarElt, set_arg, _Instr, _OrgTrack);
  }

  public Instruction getInstr() {
    return _Instr;
  }

  public Declaration setInstr(Instruction set_arg) {
    return make(_AstName, _VarElt, _VarList, set_arg, _OrgTrack);
  }

  public Option getOrgTrack() {
    return _OrgTrack;
  }

  public Declaration setOrgTrack(Option set_arg) {
    return make(_AstName, _VarElt, _VarList, _Instr, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstName.toATerm(), _VarElt.toATerm(), _VarList.toATerm(), _Instr.toATerm(), _OrgTrack.toATerm()});
  }

  public static Declaration fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Argument indexes 0 to 4 match the order written by toATerm. A term that is not an
        // application named MakeAddArray falls through to null.
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomTerm.fromTerm(appl.getArgument(1)),
            TomTerm.fromTerm(appl.getArgument(2)),
            Instruction.fromTerm(appl.getArgument(3)),
            Option.fromTerm(appl.getArgument(4)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 5;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _VarElt;
      case 2: return _VarList;
      case 3: return _Instr;
      case 4: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Indexes 1 and 2 both cast to TomTerm, and a Visitable of the wrong type at any index throws
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _VarElt, _VarList, _Instr, _OrgTrack);
      case 1: return make(_AstName, (TomTerm) v, _VarList, _Instr, _OrgTrack);
      case 2: return make(_AstName, _VarElt, (TomTerm) v, _Instr, _OrgTrack);
      case 3: return make(_AstName, _VarElt, _VarList, (Instruction) v, _OrgTrack);
      case 4: return make(_AstName, _VarElt, _VarList, _Instr, (Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // The array must hold exactly five entries, typed in the order getChildren returns them.
    if(childs.length == 5) {
      return make((TomName) childs[0], (TomTerm) childs[1], (TomTerm) childs[2], (Instruction) childs[3], (Option) childs[4]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstName, _VarElt, _VarList, _Instr, _OrgTrack};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x962b6200;
    c = getArity();
    // Each child is shifted before being added to a. With a child hash of 0x12345678, << 24 keeps
    // 0x78000000 and << 16 keeps 0x56780000, so only the low 8 and 16 bits of those two children
    // reach a. The first and last children enter unshifted.
    a += _AstName.hashCode();
    a += (_VarElt.hashCode() << 24);
    a += (_VarList.hashCode() << 16);
    a += (_Instr.hashCode() << 8);
    a += _OrgTrack.hashCode();
    // The rounds subtract and xor the three words with shifts. int overflow wraps silently, and >>
    // keeps the sign bit.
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
