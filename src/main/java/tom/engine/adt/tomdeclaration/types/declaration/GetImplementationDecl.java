/*
 * Immutable three-child tree node holding the _Variable term, the _Instr instruction and the
 * _OrgTrack option. make loads the shared prototype, hashes it and returns what factory.build
 * gives back. Setters, setChildAt, setChildren and fromTerm all rebuild through make instead of
 * mutating. The fixed child order drives ordering, the hash, ATerm conversion and the Visitable
 * indexes 0 to 2.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class GetImplementationDecl extends Declaration implements Visitable {
  private GetImplementationDecl() {}
  /**
   * Cached hash filled by initHashCode or copied by duplicate, and returned as-is by hashCode();
   * it stays correct because the fields never change once set.
   */
  private int hashCode;
  /**
   * Scratch instance shared by all make calls; each call overwrites its three fields, so only
   * factory.build's return value is a usable node.
   */
  private static GetImplementationDecl proto = new GetImplementationDecl();
  private TomTerm _Variable;
  private Instruction _Instr;
  private Option _OrgTrack;

  /**
   * proto is hashed before factory.build is called, since build is handed only the prototype.
   */
  public static GetImplementationDecl make(TomTerm _Variable, Instruction _Instr, Option _OrgTrack) {
    proto.initHashCode(_Variable, _Instr, _OrgTrack);
    return (GetImplementationDecl) factory.build(proto);
  }

  private void init(TomTerm _Variable, Instruction _Instr, Option _OrgTrack, int hashCode) {
    this._Variable = _Variable;
    this._Instr = _Instr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomTerm _Variable, Instruction _Instr, Option _OrgTrack) {
    this._Variable = _Variable;
    this._Instr = _Instr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "GetImplementationDecl";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Copies the children and the existing hash into a fresh instance, so it is independent of proto
   * and skips rehashing.
   */
  public SharedObject duplicate() {
    GetImplementationDecl clone = new GetImplementationDecl();
    clone.init(_Variable, _Instr, _OrgTrack, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("GetImplementationDecl(");
    _Variable.toStringBuilder(buffer);
    buffer.append(",");
    _Instr.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then by _Variable, _Instr and _OrgTrack in that order, using each
   * child's compareToLPO.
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
    GetImplementationDecl tco = (GetImplementationDecl) ao;
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    int _InstrCmp = _Instr.compareToLPO(tco._Instr);
    if(_InstrCmp != 0) {
      return _InstrCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
    if(_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    // Only reached when all three children compare equal but ao is a different object.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by the cached hash before anything else, so two nodes with hashes 1 and 2 give -1
   * without reading children; names and children are compared only on a hash tie.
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
    GetImplementationDecl tco = (GetImplementationDecl) ao;
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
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

  /**
   * Reference comparison of the three children: nodes are equivalent only when they hold the same
   * child objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof GetImplementationDecl) {
      GetImplementationDecl peer = (GetImplementationDecl) obj;
      return _Variable == peer._Variable && _Instr == peer._Instr && _OrgTrack == peer._OrgTrack;
    }
    return false;
  }

  public boolean isGetImplementationDecl() {
    return true;
  }

  public TomTerm getVariable() {
    return _Variable;
  }

  /**
   * Returns the make result for the same _Instr and _OrgTrack with a new _Variable; this node is
   * unchanged, like with the other setters.
   */
  public Declaration setVariable(TomTerm set_arg) {
    return make(set_arg, _Instr, _OrgTrack);
  }

  public Instruction getInstr() {
    return _Instr;
  }

  public Declaration setInstr(Instruction set_arg) {
    return make(_Variable, set_arg, _OrgTrack);
  }

  public Option getOrgTrack() {
    return _OrgTrack;
  }

  public Declaration setOrgTrack(Option set_arg) {
    return make(_Variable, _Instr, set_arg);
  }

  /**
   * Emits an unquoted function symbol of arity 3 whose arguments follow field order, matching what
   * fromTerm reads.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Variable.toATerm(), _Instr.toATerm(), _OrgTrack.toATerm()});
  }

  /**
   * Returns null unless trm is an application named GetImplementationDecl; arguments 0 to 2 are
   * then decoded by position into the three child sorts.
   */
  public static Declaration fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomTerm.fromTerm(appl.getArgument(0)),
            Instruction.fromTerm(appl.getArgument(1)),
            Option.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Variable;
      case 1: return _Instr;
      case 2: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Produces a new node for index 0 to 2 and throws IndexOutOfBoundsException otherwise; v must
   * match the slot's sort or its cast fails.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomTerm) v, _Instr, _OrgTrack);
      case 1: return make(_Variable, (Instruction) v, _OrgTrack);
      case 2: return make(_Variable, _Instr, (Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Exactly three children are accepted, in getChildren order; any other length throws
    // IndexOutOfBoundsException.
    if(childs.length == 3) {
      return make((TomTerm) childs[0], (Instruction) childs[1], (Option) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Variable, _Instr, _OrgTrack};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x2cfa7a00;
    c = getArity();
    // Child hashes are shifted by position, 16, 8 and 0 bits, so _Variable contributes only its
    // low 16 bits. For example, 0x00012345 shifted by 16 adds 0x23450000.
    a += (_Variable.hashCode() << 16);
    a += (_Instr.hashCode() << 8);
    a += _OrgTrack.hashCode();
    // Three subtract and xor-shift rounds spread the bits; c starts as the arity, 3, and is
    // returned as the hash.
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
