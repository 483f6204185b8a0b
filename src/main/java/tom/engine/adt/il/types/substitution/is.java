/*
 * Defines is, the binary constructor of sort Substitution, which pairs a Variable with a Term as
 * an immutable, maximally shared node. make loads both children and a freshly mixed hash into one
 * reused prototype and passes it to factory.build, which keeps one stored copy per distinct pair.
 * duplicate supplies that copy. Because the children are themselves shared nodes, equivalent
 * compares them by reference. The setters, setChildAt and setChildren rebuild through make instead
 * of mutating. toATerm and fromTerm map the node to and from a two-argument application named is.
 */
package tom.engine.adt.il.types.substitution;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Substitution;
import tom.engine.adt.il.types.Term;
import tom.engine.adt.il.types.Variable;
import tom.library.sl.Visitable;

public final class is extends Substitution implements Visitable {
  private is() {}
  private int hashCode;
  /**
   * Scratch object that each make call refills before handing it to factory.build.
   */
  private static is proto = new is();
  private Variable _Var;
  private Term _Term;

  public static is make(Variable _Var, Term _Term) {
    // Fields and hash must both be set before build, because the lookup reads hashCode() and
    // equivalent from this prototype.
    proto.initHashCode(_Var, _Term);
    return (is) factory.build(proto);
  }

  /**
   * Copies fields together with an already computed hash, without rehashing. duplicate uses it.
   */
  private void init(Variable _Var, Term _Term, int hashCode) {
    this._Var = _Var;
    this._Term = _Term;
    this.hashCode = hashCode;
  }

  private void initHashCode(Variable _Var, Term _Term) {
    this._Var = _Var;
    this._Term = _Term;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "is";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    is clone = new is();
    // The copy keeps the prototype's hash, so the stored node is unaffected when a later make
    // refills proto.
    clone.init(_Var, _Term, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("is(");
    _Var.toStringBuilder(buffer);
    buffer.append(",");
    _Term.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    is tco = (is) ao;
    // Children are compared left to right, so the Term decides only when the Variables compare
    // equal.
    int _VarCmp = _Var.compareToLPO(tco._Var);
    if(_VarCmp != 0) {
      return _VarCmp;
    }
    int _TermCmp = _Term.compareToLPO(tco._Term);
    if(_TermCmp != 0) {
      return _TermCmp;
    }
    // Reached when the symbol names match and both children compare 0, yet the two objects are not
    // identical.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes before any structural comparison, so hashes 5 and 9 give -1 whatever the
    // children are.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    is tco = (is) ao;
    int _VarCmp = _Var.compareTo(tco._Var);
    if(_VarCmp != 0) {
      return _VarCmp;
    }
    int _TermCmp = _Term.compareTo(tco._Term);
    if(_TermCmp != 0) {
      return _TermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof is) {
      is peer = (is) obj;
      // Children are compared by reference, matching the sharing that make provides through
      // factory.build.
      return _Var == peer._Var && _Term == peer._Term;
    }
    return false;
  }

  public boolean isis() {
    return true;
  }

  public Variable getVar() {
    return _Var;
  }

  /**
   * Returns a different shared node and leaves this one unchanged.
   */
  public Substitution setVar(Variable set_arg) {
    return make(set_arg, _Term);
  }

  public Term getTerm() {
    return _Term;
  }

  public Substitution setTerm(Term set_arg) {
    return make(_Var, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Var.toATerm(), _Term.toATerm()});
  }

  public static Substitution fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Each argument is decoded by the fromTerm of its own sort. Only positions 0 and 1 are
        // read, and the argument count is not checked.
        return make(Variable.fromTerm(appl.getArgument(0)),
            Term.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Var;
      case 1: return _Term;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // v must belong to the child's sort, or the cast throws ClassCastException.
      case 0: return make((Variable) v, _Term);
      case 1: return make(_Var, (Term) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Variable) childs[0], (Term) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Var, _Term};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x07d31600;
    c = getArity();
    // The Variable hash is shifted left by 8 before the Term hash is added, so position matters.
    // With hashes 1 and 2 this gives 258, while swapped they give 513.
    a += (_Var.hashCode() << 8);
    a += _Term.hashCode();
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
