/*
 * Represents an immutable shared node with five children: a name, an argument list, a result type,
 * a throws type and a body instruction. Instances come only from make, which fills the static
 * proto, computes its hash and lets factory.build return the existing equivalent node or store a
 * duplicate of proto. Accessors read fields directly, while setters and the visitor methods
 * setChildAt and setChildren produce new nodes through make. toATerm and fromTerm convert to and
 * from a five-argument ATerm application named FunctionDef.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Visitable;

public final class FunctionDef extends Declaration implements Visitable {
  private FunctionDef() {}
  /**
   * Computed once by hashFunction on the probe and carried over by duplicate, so hashCode never
   * recomputes.
   */
  private int hashCode;
  private static FunctionDef proto = new FunctionDef();
  private TomName _AstName;
  private TomList _ArgumentList;
  private TomType _Codomain;
  private TomType _ThrowsType;
  private Instruction _Instruction;

  public static FunctionDef make(TomName _AstName, TomList _ArgumentList, TomType _Codomain, TomType _ThrowsType, Instruction _Instruction) {
    // initHashCode must finish before build, since build reads proto's hashCode and fields.
    proto.initHashCode(_AstName, _ArgumentList, _Codomain, _ThrowsType, _Instruction);
    return (FunctionDef) factory.build(proto);
  }

  private void init(TomName _AstName, TomList _ArgumentList, TomType _Codomain, TomType _ThrowsType, Instruction _Instruction, int hashCode) {
    this._AstName = _AstName;
    this._ArgumentList = _ArgumentList;
    this._Codomain = _Codomain;
    this._ThrowsType = _ThrowsType;
    this._Instruction = _Instruction;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _AstName, TomList _ArgumentList, TomType _Codomain, TomType _ThrowsType, Instruction _Instruction) {
    this._AstName = _AstName;
    this._ArgumentList = _ArgumentList;
    this._Codomain = _Codomain;
    this._ThrowsType = _ThrowsType;
    this._Instruction = _Instruction;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "FunctionDef";
  }

  /**
   * Must stay equal to the five children used in toATerm, getChildCount and hashFunction.
   */
  private int getArity() {
    return 5;
  }

  public SharedObject duplicate() {
    FunctionDef clone = new FunctionDef();
    clone.init(_AstName, _ArgumentList, _Codomain, _ThrowsType, _Instruction, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("FunctionDef(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _ArgumentList.toStringBuilder(buffer);
    buffer.append(",");
    _Codomain.toStringBuilder(buffer);
    buffer.append(",");
    _ThrowsType.toStringBuilder(buffer);
    buffer.append(",");
    _Instruction.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Walks the children in declaration order and stops at the first nonzero comparison, so two
   * FunctionDef nodes with different names are ordered by name before their argument lists are
   * consulted.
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
    FunctionDef tco = (FunctionDef) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _ArgumentListCmp = _ArgumentList.compareToLPO(tco._ArgumentList);
    if(_ArgumentListCmp != 0) {
      return _ArgumentListCmp;
    }
    int _CodomainCmp = _Codomain.compareToLPO(tco._Codomain);
    if(_CodomainCmp != 0) {
      return _CodomainCmp;
    }
    int _ThrowsTypeCmp = _ThrowsType.compareToLPO(tco._ThrowsType);
    if(_ThrowsTypeCmp != 0) {
      return _ThrowsTypeCmp;
    }
    int _InstructionCmp = _Instruction.compareToLPO(tco._Instruction);
    if(_InstructionCmp != 0) {
      return _InstructionCmp;
    }
    // Only reachable for two distinct objects whose five children all compare equal.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Whenever hashes differ, the result follows hash values rather than child contents; hash -3
    // against 7 returns -1.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    FunctionDef tco = (FunctionDef) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _ArgumentListCmp = _ArgumentList.compareTo(tco._ArgumentList);
    if(_ArgumentListCmp != 0) {
      return _ArgumentListCmp;
    }
    int _CodomainCmp = _Codomain.compareTo(tco._Codomain);
    if(_CodomainCmp != 0) {
      return _CodomainCmp;
    }
    int _ThrowsTypeCmp = _ThrowsType.compareTo(tco._ThrowsType);
    if(_ThrowsTypeCmp != 0) {
      return _ThrowsTypeCmp;
    }
    int _InstructionCmp = _Instruction.compareTo(tco._Instruction);
    if(_InstructionCmp != 0) {
      return _InstructionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof FunctionDef) {
      FunctionDef peer = (FunctionDef) obj;
      // Compares all five child references; with shared children this is the same as comparing the
      // subtrees.
      return _AstName == peer._AstName && _ArgumentList == peer._ArgumentList && _Codomain == peer._Codomain && _ThrowsType == peer._ThrowsType && _Instruction == peer._Instruction;
    }
    return false;
  }

  public boolean isFunctionDef() {
    return true;
  }

  public TomName getAstName() {
    return _AstName;
  }

  public Declaration setAstName(TomName set_arg) {
    return make(set_arg, _ArgumentList, _Codomain, _ThrowsType, _Instruction);
  }

  public TomList getArgumentList() {
    return _ArgumentList;
  }

  /**
   * Returns a new node that shares every other child with this one.
   */
  public Declaration setArgumentList(TomList set_arg) {
    return make(_AstName, set_arg, _Codomain, _ThrowsType, _Instruction);
  }

  public TomType getCodomain() {
    return _Codomain;
  }

  public Declaration setCodomain(TomType set_arg) {
    return make(_AstName, _ArgumentList, set_arg, _ThrowsType, _Instruction);
  }

  public TomType getThrowsType() {
    return _ThrowsType;
  }

  public Declaration setThrowsType(TomType set_arg) {
    return make(_AstName, _ArgumentList, _Codomain, set_arg, _Instruction);
  }

  public Instruction getInstruction() {
    return _Instruction;
  }

  public Declaration setInstruction(Instruction set_arg) {
    return make(_AstName, _ArgumentList, _Codomain, _ThrowsType, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstName.toATerm(), _ArgumentList.toATerm(), _Codomain.toATerm(), _ThrowsType.toATerm(), _Instruction.toATerm()});
  }

  /**
   * Converts argument 1 with TomList.fromTerm and arguments 2 and 3 both with TomType.fromTerm;
   * returns null if the term is not an application named FunctionDef.
   */
  public static Declaration fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomList.fromTerm(appl.getArgument(1)),
            TomType.fromTerm(appl.getArgument(2)),
            TomType.fromTerm(appl.getArgument(3)),
            Instruction.fromTerm(appl.getArgument(4)));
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
      case 1: return _ArgumentList;
      case 2: return _Codomain;
      case 3: return _ThrowsType;
      case 4: return _Instruction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Each case rebuilds through make with only that slot replaced; indexes 2 and 3 both cast to
   * TomType and index 1 to TomList.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _ArgumentList, _Codomain, _ThrowsType, _Instruction);
      case 1: return make(_AstName, (TomList) v, _Codomain, _ThrowsType, _Instruction);
      case 2: return make(_AstName, _ArgumentList, (TomType) v, _ThrowsType, _Instruction);
      case 3: return make(_AstName, _ArgumentList, _Codomain, (TomType) v, _Instruction);
      case 4: return make(_AstName, _ArgumentList, _Codomain, _ThrowsType, (Instruction) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly five children, in the order getChildren returns them.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 5) {
      return make((TomName) childs[0], (TomList) childs[1], (TomType) childs[2], (TomType) childs[3], (Instruction) childs[4]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstName, _ArgumentList, _Codomain, _ThrowsType, _Instruction};
  }

  /**
   * Folds five hashes into a. _AstName and _Instruction are both added unshifted, while the
   * argument list, codomain and throws type are shifted by 24, 16 and 8 bits, so a throws type
   * hash of 1 adds 0x100. The mixing rounds that follow are the same as for the other nodes.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xde797300;
    c = getArity();
    a += _AstName.hashCode();
    a += (_ArgumentList.hashCode() << 24);
    a += (_Codomain.hashCode() << 16);
    a += (_ThrowsType.hashCode() << 8);
    a += _Instruction.hashCode();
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
