/*
 * Represents an instruction node with three children, a Variable, a Term and a body Instr, kept in
 * that order throughout. make writes them and their mixed hash into a shared prototype before
 * factory.build, and duplicate copies a node without rehashing. setVar, setT, setBody, setChildAt
 * and setChildren all rebuild through make. toATerm emits an "ILLet" application with three
 * arguments, which fromTerm decodes recursively, the body through Instr.fromTerm.
 */
package tom.engine.adt.il.types.instr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.Term;
import tom.engine.adt.il.types.Variable;
import tom.library.sl.Visitable;

public final class ILLet extends Instr implements Visitable {
  private ILLet() {}
  /**
   * Holds the hash from hashFunction, fixed when the node is built.
   */
  private int hashCode;
  /**
   * Shared scratch instance, overwritten on each make call.
   */
  private static ILLet proto = new ILLet();
  private Variable _Var;
  private Term _T;
  private Instr _Body;

  public static ILLet make(Variable _Var, Term _T, Instr _Body) {
    // All three children and the hash must be in place before build sees the prototype.
    proto.initHashCode(_Var, _T, _Body);
    return (ILLet) factory.build(proto);
  }

  private void init(Variable _Var, Term _T, Instr _Body, int hashCode) {
    this._Var = _Var;
    this._T = _T;
    this._Body = _Body;
    this.hashCode = hashCode;
  }

  private void initHashCode(Variable _Var, Term _T, Instr _Body) {
    this._Var = _Var;
    this._T = _T;
    this._Body = _Body;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ILLet";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Carries the three children and the cached hash into a new instance.
   */
  public SharedObject duplicate() {
    ILLet clone = new ILLet();
    clone.init(_Var, _T, _Body, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ILLet(");
    _Var.toStringBuilder(buffer);
    buffer.append(",");
    _T.toStringBuilder(buffer);
    buffer.append(",");
    _Body.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names, then Variable, Term and body in that order, returning the first
   * non-zero result. A full tie throws.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ILLet tco = (ILLet) ao;
    int _VarCmp = _Var.compareToLPO(tco._Var);
    if(_VarCmp != 0) {
      return _VarCmp;
    }
    int _TCmp = _T.compareToLPO(tco._T);
    if(_TCmp != 0) {
      return _TCmp;
    }
    int _BodyCmp = _Body.compareToLPO(tco._Body);
    if(_BodyCmp != 0) {
      return _BodyCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Differing hashes decide the order immediately, for example hash 10 against 2 returns 1.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ILLet tco = (ILLet) ao;
    int _VarCmp = _Var.compareTo(tco._Var);
    if(_VarCmp != 0) {
      return _VarCmp;
    }
    int _TCmp = _T.compareTo(tco._T);
    if(_TCmp != 0) {
      return _TCmp;
    }
    int _BodyCmp = _Body.compareTo(tco._Body);
    if(_BodyCmp != 0) {
      return _BodyCmp;
    }
    // Reached only when hash, name and all three children compare equal on distinct objects.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * All three children must be the very same objects. Structurally equal copies do not match.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ILLet) {
      ILLet peer = (ILLet) obj;
      return _Var == peer._Var && _T == peer._T && _Body == peer._Body;
    }
    return false;
  }

  public boolean isILLet() {
    return true;
  }

  public Variable getVar() {
    return _Var;
  }

  /**
   * Returns a new node that keeps the Term and body objects.
   */
  public Instr setVar(Variable set_arg) {
    return make(set_arg, _T, _Body);
  }

  public Term getT() {
    return _T;
  }

  public Instr setT(Term set_arg) {
    return make(_Var, set_arg, _Body);
  }

  public Instr getBody() {
    return _Body;
  }

  public Instr setBody(Instr set_arg) {
    return make(_Var, _T, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Var.toATerm(), _T.toATerm(), _Body.toATerm()});
  }

  /**
   * Returns null unless trm is an ATermAppl named "ILLet". Arguments 0, 1 and 2 go to Variable,
   * Term and Instr fromTerm.
   */
  public static Instr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Variable.fromTerm(appl.getArgument(0)),
            Term.fromTerm(appl.getArgument(1)),
            Instr.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Var;
      case 1: return _T;
      case 2: return _Body;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Indices 0 to 2 map to Variable, Term and body. Any other index throws, and a wrong sort fails
   * its cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Variable) v, _T, _Body);
      case 1: return make(_Var, (Term) v, _Body);
      case 2: return make(_Var, _T, (Instr) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly three children in Variable, Term, Instr order.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((Variable) childs[0], (Term) childs[1], (Instr) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Var, _T, _Body};
  }

  /**
   * Children enter a at shifts of 16, 8 and 0 bits, so their order affects the hash. Child hashes
   * 1, 1, 1 add 65536 + 256 + 1 = 65793.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x08125600;
    c = getArity();
    a += (_Var.hashCode() << 16);
    a += (_T.hashCode() << 8);
    a += _Body.hashCode();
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
