/*
 * Wraps a single Expression as an Instruction under the symbol ExpressionToInstruction. make
 * stores the expression in the static proto, hashes it there and hands proto to factory.build.
 * setExpr, setChildAt and setChildren all call make again rather than modifying a node. The node
 * also prints, compares, and converts to and from a one-argument ATerm application.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.sl.Visitable;

public final class ExpressionToInstruction extends Instruction implements Visitable {
  private ExpressionToInstruction() {}
  private int hashCode;
  /**
   * Reusable prototype: each make call overwrites its expression and hash before building.
   */
  private static ExpressionToInstruction proto = new ExpressionToInstruction();
  private Expression _Expr;

  public static ExpressionToInstruction make(Expression _Expr) {
    proto.initHashCode(_Expr);
    return (ExpressionToInstruction) factory.build(proto);
  }

  private void init(Expression _Expr, int hashCode) {
    this._Expr = _Expr;
    this.hashCode = hashCode;
  }

  /**
   * Assigns the expression before calling hashFunction, which reads it.
   */
  private void initHashCode(Expression _Expr) {
    this._Expr = _Expr;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ExpressionToInstruction";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    ExpressionToInstruction clone = new ExpressionToInstruction();
    clone.init(_Expr, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ExpressionToInstruction(");
    _Expr.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * With one child the order is symbol name, then the expression; a distinct node whose expression
   * compares 0 makes it throw.
   */
  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ExpressionToInstruction tco = (ExpressionToInstruction) ao;
    int _ExprCmp = _Expr.compareToLPO(tco._Expr);
    if(_ExprCmp != 0) {
      return _ExprCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // A different cached hash settles the result alone, as -1 or 1, before any structural
    // comparison.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ExpressionToInstruction tco = (ExpressionToInstruction) ao;
    int _ExprCmp = _Expr.compareTo(tco._Expr);
    if(_ExprCmp != 0) {
      return _ExprCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * True only when peer wraps the identical Expression object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ExpressionToInstruction) {
      ExpressionToInstruction peer = (ExpressionToInstruction) obj;
      return _Expr == peer._Expr;
    }
    return false;
  }

  public boolean isExpressionToInstruction() {
    return true;
  }

  public Expression getExpr() {
    return _Expr;
  }

  /**
   * Ignores the current expression entirely, so it gives the same result as make(set_arg).
   */
  public Instruction setExpr(Expression set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Expr.toATerm()});
  }

  /**
   * Returns null for anything but an application with this name; argument 0 is decoded by
   * Expression.fromTerm and any further arguments are ignored.
   */
  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Expression.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Expr;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Only index 0 exists; v must be an Expression or the cast throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Expression) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires an array of length exactly 1; any other length throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((Expression) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Expr};
  }

  /**
   * With one child its hash is added to a unshifted; c starts at arity 1 before the mixing rounds.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x24d41400;
    c = getArity();
    a += _Expr.hashCode();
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
