/*
 * Immutable five-field derivation node with a String name, a Deriv in Post, two DerivTree fields
 * Pre and Pre2, and a Seq in Cond, so a node can hold two subtrees where derivrule holds one.
 * Construction goes through make, which refills a shared prototype and asks the factory for the
 * single stored instance with that content. Every setter and child operation calls make with one
 * field replaced, so existing terms are never changed. Printing, ATerm conversion, both
 * comparisons and the child index order all follow the same field order: name, Post, Pre, Pre2,
 * Cond.
 */
package tom.engine.adt.il.types.derivtree;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Deriv;
import tom.engine.adt.il.types.DerivTree;
import tom.engine.adt.il.types.Seq;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class derivrule2 extends DerivTree implements Visitable {
  private derivrule2() {}
  private int hashCode;
  /**
   * Shared scratch prototype; each make rewrites all five fields and the hash.
   */
  private static derivrule2 proto = new derivrule2();
  private String _Name;
  private Deriv _Post;
  private DerivTree _Pre;
  private DerivTree _Pre2;
  private Seq _Cond;

  /**
   * initHashCode runs first because the factory looks the prototype up by its hash and equivalent.
   */
  public static derivrule2 make(String _Name, Deriv _Post, DerivTree _Pre, DerivTree _Pre2, Seq _Cond) {
    proto.initHashCode(_Name, _Post, _Pre, _Pre2, _Cond);
    return (derivrule2) factory.build(proto);
  }

  private void init(String _Name, Deriv _Post, DerivTree _Pre, DerivTree _Pre2, Seq _Cond, int hashCode) {
    this._Name = _Name;
    this._Post = _Post;
    this._Pre = _Pre;
    this._Pre2 = _Pre2;
    this._Cond = _Cond;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _Name, Deriv _Post, DerivTree _Pre, DerivTree _Pre2, Seq _Cond) {
    this._Name = _Name;
    this._Post = _Post;
    this._Pre = _Pre;
    this._Pre2 = _Pre2;
    this._Cond = _Cond;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "derivrule2";
  }

  private int getArity() {
    return 5;
  }

  /**
   * A separate object is needed because the factory may keep it, while proto is rewritten by the
   * next make.
   */
  public SharedObject duplicate() {
    derivrule2 clone = new derivrule2();
    clone.init(_Name, _Post, _Pre, _Pre2, _Cond, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("derivrule2(");
    // The name is printed in quoted form, e.g. derivrule2("r",...) for name r.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)).toString());
    buffer.append(",");
    _Post.toStringBuilder(buffer);
    buffer.append(",");
    _Pre.toStringBuilder(buffer);
    buffer.append(",");
    _Pre2.toStringBuilder(buffer);
    buffer.append(",");
    _Cond.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares constructor name, then Name, Post, Pre, Pre2 and Cond in turn, stopping at the first
   * difference; hashes are not used.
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
    derivrule2 tco = (derivrule2) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _PostCmp = _Post.compareToLPO(tco._Post);
    if(_PostCmp != 0) {
      return _PostCmp;
    }
    int _PreCmp = _Pre.compareToLPO(tco._Pre);
    if(_PreCmp != 0) {
      return _PreCmp;
    }
    int _Pre2Cmp = _Pre2.compareToLPO(tco._Pre2);
    if(_Pre2Cmp != 0) {
      return _Pre2Cmp;
    }
    int _CondCmp = _Cond.compareToLPO(tco._Cond);
    if(_CondCmp != 0) {
      return _CondCmp;
    }
    // All five fields compared equal although the instances differ.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash codes give a fast but non-structural order, e.g. 100 before 200 whatever the fields
    // hold; the fields only break hash ties.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    derivrule2 tco = (derivrule2) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _PostCmp = _Post.compareTo(tco._Post);
    if(_PostCmp != 0) {
      return _PostCmp;
    }
    int _PreCmp = _Pre.compareTo(tco._Pre);
    if(_PreCmp != 0) {
      return _PreCmp;
    }
    int _Pre2Cmp = _Pre2.compareTo(tco._Pre2);
    if(_Pre2Cmp != 0) {
      return _Pre2Cmp;
    }
    int _CondCmp = _Cond.compareTo(tco._Cond);
    if(_CondCmp != 0) {
      return _CondCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof derivrule2) {
      derivrule2 peer = (derivrule2) obj;
      // The name uses equals and the other four fields use ==, so equivalence depends on the
      // children being the same objects.
      return _Name.equals(peer._Name) && _Post == peer._Post && _Pre == peer._Pre && _Pre2 == peer._Pre2 && _Cond == peer._Cond;
    }
    return false;
  }

  public boolean isderivrule2() {
    return true;
  }

  public String getName() {
    return _Name;
  }

  public DerivTree setName(String set_arg) {
    return make(set_arg, _Post, _Pre, _Pre2, _Cond);
  }

  public Deriv getPost() {
    return _Post;
  }

  public DerivTree setPost(Deriv set_arg) {
    return make(_Name, set_arg, _Pre, _Pre2, _Cond);
  }

  public DerivTree getPre() {
    return _Pre;
  }

  public DerivTree setPre(DerivTree set_arg) {
    return make(_Name, _Post, set_arg, _Pre2, _Cond);
  }

  public DerivTree getPre2() {
    return _Pre2;
  }

  public DerivTree setPre2(DerivTree set_arg) {
    return make(_Name, _Post, _Pre, set_arg, _Cond);
  }

  public Seq getCond() {
    return _Cond;
  }

  public DerivTree setCond(Seq set_arg) {
    return make(_Name, _Post, _Pre, _Pre2, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)), _Post.toATerm(), _Pre.toATerm(), _Pre2.toATerm(), _Cond.toATerm()});
  }

  /**
   * Null is returned unless trm is an application named derivrule2; argument 0 must be an
   * application whose function name becomes the name, and arguments 1 to 4 are decoded by the
   * fromTerm of each field's type.
   */
  public static DerivTree fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermAppl) appl.getArgument(0)).getName(),
            Deriv.fromTerm(appl.getArgument(1)),
            DerivTree.fromTerm(appl.getArgument(2)),
            DerivTree.fromTerm(appl.getArgument(3)),
            Seq.fromTerm(appl.getArgument(4)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 5;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // Index 0 is the name wrapped in a new VisitableBuiltin; indexes 1 to 4 follow field order.
      case 0: return new VisitableBuiltin<String>(_Name);
      case 1: return _Post;
      case 2: return _Pre;
      case 3: return _Pre2;
      case 4: return _Cond;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Replacing index 0 unwraps a VisitableBuiltin, so a child of another kind fails the cast.
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _Post, _Pre, _Pre2, _Cond);
      case 1: return make(_Name, (Deriv) v, _Pre, _Pre2, _Cond);
      case 2: return make(_Name, _Post, (DerivTree) v, _Pre2, _Cond);
      case 3: return make(_Name, _Post, _Pre, (DerivTree) v, _Cond);
      case 4: return make(_Name, _Post, _Pre, _Pre2, (Seq) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Needs exactly five children in getChildren order; other lengths throw.
    if(childs.length == 5) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin(), (Deriv) childs[1], (DerivTree) childs[2], (DerivTree) childs[3], (Seq) childs[4]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_Name), _Post, _Pre, _Pre2, _Cond};
  }

  /**
   * Name and Cond are both added without a shift, while Post, Pre and Pre2 are shifted by 24, 16
   * and 8; the mixing rounds then combine a with a constructor-specific seed in b and the arity 5
   * in c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x2296e600;
    c = getArity();
    a += _Name.hashCode();
    a += (_Post.hashCode() << 24);
    a += (_Pre.hashCode() << 16);
    a += (_Pre2.hashCode() << 8);
    a += _Cond.hashCode();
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
