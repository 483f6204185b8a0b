/*
 * Holds one operator declaration inside a Decl node built through a reused static prototype and
 * the shared-object factory. make sets the prototype's child, computes its hash from the child's
 * hash, and lets factory.build either find an existing node or store a copy made by duplicate.
 * Equality, ordering, text output and ATerm conversion all recurse into the single child. Visitors
 * see that child at index 0, and replacing it always produces a new node through make.
 */
package tom.gom.adt.gom.types.decl;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Decl;
import tom.gom.adt.gom.types.OperatorDecl;
import tom.library.sl.Visitable;

public final class CutOperator extends Decl implements Visitable {
  private CutOperator() {}
  private int hashCode;
  /**
   * Mutated on each make call. Callers must keep the result of make, never proto itself.
   */
  private static CutOperator proto = new CutOperator();
  private OperatorDecl _ODecl;

  public static CutOperator make(OperatorDecl _ODecl) {
    proto.initHashCode(_ODecl);
    return (CutOperator) factory.build(proto);
  }

  /**
   * Copies the fields without rehashing, because the clone's hash is the same as the source's.
   */
  private void init(OperatorDecl _ODecl, int hashCode) {
    this._ODecl = _ODecl;
    this.hashCode = hashCode;
  }

  private void initHashCode(OperatorDecl _ODecl) {
    this._ODecl = _ODecl;
    // Computed after _ODecl is set; hashFunction depends on the child's hash.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "CutOperator";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    CutOperator clone = new CutOperator();
    clone.init(_ODecl, hashCode);
    return clone;
  }

  /**
   * Prints the node as CutOperator(child), with the child written by its own toStringBuilder.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CutOperator(");
    _ODecl.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names first and then the child under the same ordering, without using the
   * cached hash.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    // Safe only because equal symbol names imply the same concrete class.
    CutOperator tco = (CutOperator) ao;
    int _ODeclCmp = _ODecl.compareToLPO(tco._ODecl);
    if(_ODeclCmp != 0) {
      return _ODeclCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Two nodes with different hashes are ordered by those hashes alone, before names or children
    // are looked at.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    CutOperator tco = (CutOperator) ao;
    int _ODeclCmp = _ODecl.compareTo(tco._ODecl);
    if(_ODeclCmp != 0) {
      return _ODeclCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof CutOperator) {
      CutOperator peer = (CutOperator) obj;
      // The child is compared with == on the assumption that equal operator declarations are
      // already one shared object.
      return _ODecl == peer._ODecl;
    }
    return false;
  }

  public boolean isCutOperator() {
    return true;
  }

  public OperatorDecl getODecl() {
    return _ODecl;
  }

  public Decl setODecl(OperatorDecl set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_ODecl.toATerm()});
  }

  public static Decl fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Rebuilds the child from argument 0 and shares the result through make.
        return make(OperatorDecl.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _ODecl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Index 0 is the only slot; other indices throw.
      case 0: return make((OperatorDecl) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      // Only an array of length 1 is accepted, matching the arity of 1.
      return make((OperatorDecl) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_ODecl};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xe3eda900;
    c = getArity();
    // The child hash enters through a; the seed in b differs from the one the sibling Decl nodes
    // use.
    a += _ODecl.hashCode();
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
