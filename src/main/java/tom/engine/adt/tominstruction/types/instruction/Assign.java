/*
 * Represents an assignment instruction that pairs a variable term with a source expression, as a
 * shared node. make writes both children into a static prototype, hashes them, and returns what
 * factory.build gives back. duplicate copies the children and the stored hash into a fresh object.
 * Each setter and visitor setter builds a new node through make rather than changing this one.
 * toATerm writes a two-argument term, variable then source, and fromTerm reads it back in the same
 * order.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class Assign extends Instruction implements Visitable {
  private Assign() {}
  /**
   * Fixed at creation from both children. duplicate carries it over, so hashCode stays consistent
   * without rehashing.
   */
  private int hashCode;
  /**
   * Reused by every make call; its fields are overwritten each time, so it never holds a lasting
   * value.
   */
  private static Assign proto = new Assign();
  private TomTerm _Variable;
  private Expression _Source;

  public static Assign make(TomTerm _Variable, Expression _Source) {
    proto.initHashCode(_Variable, _Source);
    return (Assign) factory.build(proto);
  }

  private void init(TomTerm _Variable, Expression _Source, int hashCode) {
    this._Variable = _Variable;
    this._Source = _Source;
    this.hashCode = hashCode;
  }

  /**
   * Both fields must be assigned before hashFunction runs, because the hash reads them.
   */
  private void initHashCode(TomTerm _Variable, Expression _Source) {
    this._Variable = _Variable;
    this._Source = _Source;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Assign";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    Assign clone = new Assign();
    clone.init(_Variable, _Source, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Assign(");
    _Variable.toStringBuilder(buffer);
    buffer.append(",");
    _Source.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares the symbol name, then the variable, then the source, each by its LPO order; the first
   * nonzero result is returned.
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
    Assign tco = (Assign) ao;
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    int _SourceCmp = _Source.compareToLPO(tco._Source);
    if(_SourceCmp != 0) {
      return _SourceCmp;
    }
    // Reached when the symbol and both children compare equal but the objects are different
    // instances.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash order comes first. The children are consulted only when the two hashes and symbol names
   * are equal, and if all of them tie the method throws.
   */
  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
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
    Assign tco = (Assign) ao;
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    int _SourceCmp = _Source.compareTo(tco._Source);
    if(_SourceCmp != 0) {
      return _SourceCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, so equivalence means holding the same variable object and
   * the same source object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Assign) {
      Assign peer = (Assign) obj;
      return _Variable == peer._Variable && _Source == peer._Source;
    }
    return false;
  }

  public boolean isAssign() {
    return true;
  }

  public TomTerm getVariable() {
    return _Variable;
  }

  /**
   * Keeps the current source and builds a new node; this one is left unmodified.
   */
  public Instruction setVariable(TomTerm set_arg) {
    return make(set_arg, _Source);
  }

  public Expression getSource() {
    return _Source;
  }

  public Instruction setSource(Expression set_arg) {
    return make(_Variable, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Variable.toATerm(), _Source.toATerm()});
  }

  /**
   * Yields null unless the term is an application named Assign. Argument 0 becomes the variable
   * and argument 1 the source.
   */
  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomTerm.fromTerm(appl.getArgument(0)),
            Expression.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Variable;
      case 1: return _Source;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the variable and index 1 the source. Any other index throws, and a value of
   * the wrong type fails at the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomTerm) v, _Source);
      case 1: return make(_Variable, (Expression) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly two children, in the order variable then source.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((TomTerm) childs[0], (Expression) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Variable, _Source};
  }

  /**
   * The variable's hash is shifted left 8 before the source's hash is added, so the two children
   * do not contribute symmetrically. The result is c after the mixing rounds.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x87891b00;
    c = getArity();
    a += (_Variable.hashCode() << 8);
    a += _Source.hashCode();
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
