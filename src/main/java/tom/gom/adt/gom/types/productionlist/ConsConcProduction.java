/*
 * Represents a nonempty production list cell, an immutable pair of a head Production and a tail
 * ProductionList with a cached hash. Every construction goes through make, which writes the
 * arguments and their hash into one static prototype and returns whatever factory.build gives
 * back. Setters and child updates therefore never change a cell but make a new one. The cell
 * converts to and from an ATerm named after its symbol, exposes its two children by index for
 * visitors, and orders itself against other terms by hash or symbol name and then by head and
 * tail.
 */
package tom.gom.adt.gom.types.productionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Production;
import tom.gom.adt.gom.types.ProductionList;
import tom.library.sl.Visitable;

public final class ConsConcProduction extends ConcProduction implements Visitable {
  private ConsConcProduction() {}
  /**
   * Computed once from the children by hashFunction and never recomputed; hashCode and compareTo
   * read it directly.
   */
  private int hashCode;
  /**
   * Scratch instance reused by every make call, whose fields are overwritten before each build;
   * fromTerm uses it only for its symbol name.
   */
  private static ConsConcProduction proto = new ConsConcProduction();
  private Production _HeadConcProduction;
  private ProductionList _TailConcProduction;

  public static ConsConcProduction make(Production _HeadConcProduction, ProductionList _TailConcProduction) {
    proto.initHashCode(_HeadConcProduction, _TailConcProduction);
    return (ConsConcProduction) factory.build(proto);
  }

  private void init(Production _HeadConcProduction, ProductionList _TailConcProduction, int hashCode) {
    this._HeadConcProduction = _HeadConcProduction;
    this._TailConcProduction = _TailConcProduction;
    this.hashCode = hashCode;
  }

  private void initHashCode(Production _HeadConcProduction, ProductionList _TailConcProduction) {
    this._HeadConcProduction = _HeadConcProduction;
    this._TailConcProduction = _TailConcProduction;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcProduction";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    // The copy receives the same child references and the cached hash, so no rehashing takes
    // place.
    ConsConcProduction clone = new ConsConcProduction();
    clone.init(_HeadConcProduction, _TailConcProduction, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then head, then tail; when all of these compare equal the method throws
   * instead of returning 0, so only the identical object yields 0.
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
    ConsConcProduction tco = (ConsConcProduction) ao;
    int _HeadConcProductionCmp = _HeadConcProduction.compareToLPO(tco._HeadConcProduction);
    if(_HeadConcProductionCmp != 0) {
      return _HeadConcProductionCmp;
    }
    int _TailConcProductionCmp = _TailConcProduction.compareToLPO(tco._TailConcProduction);
    if(_TailConcProductionCmp != 0) {
      return _TailConcProductionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Different cached hashes decide the order without visiting any child, so this ordering
    // follows hash values before content.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcProduction tco = (ConsConcProduction) ao;
    int _HeadConcProductionCmp = _HeadConcProduction.compareTo(tco._HeadConcProduction);
    if(_HeadConcProductionCmp != 0) {
      return _HeadConcProductionCmp;
    }
    int _TailConcProductionCmp = _TailConcProduction.compareTo(tco._TailConcProduction);
    if(_TailConcProductionCmp != 0) {
      return _TailConcProductionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcProduction) {
      ConsConcProduction peer = (ConsConcProduction) obj;
      // Children are compared by reference, not by equals, so two cells are equivalent only when
      // they hold the very same head and tail objects.
      return _HeadConcProduction == peer._HeadConcProduction && _TailConcProduction == peer._TailConcProduction;
    }
    return false;
  }

  public boolean isConsConcProduction() {
    return true;
  }

  public Production getHeadConcProduction() {
    return _HeadConcProduction;
  }

  public ProductionList setHeadConcProduction(Production set_arg) {
    return make(set_arg, _TailConcProduction);
  }

  public ProductionList getTailConcProduction() {
    return _TailConcProduction;
  }

  public ProductionList setTailConcProduction(ProductionList set_arg) {
    return make(_HeadConcProduction, set_arg);
  }

  public ATerm toATerm() {
    // The function symbol carries the name ConsConcProduction and arity 2, with false passed as
    // the quoted flag.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadConcProduction.toATerm(), _TailConcProduction.toATerm()});
  }

  public static ProductionList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Only the name is checked, not the arity; the tail is decoded by ProductionList.fromTerm
        // rather than by this class.
        return make(Production.fromTerm(appl.getArgument(0)),
            ProductionList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcProduction;
      case 1: return _TailConcProduction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // A child of the wrong type fails with ClassCastException at the cast, before make is
      // reached.
      case 0: return make((Production) v, _TailConcProduction);
      case 1: return make(_HeadConcProduction, (ProductionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Production) childs[0], (ProductionList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadConcProduction, _TailConcProduction};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x25ed3300;
    c = getArity();
    // Shifting the head hash 8 bits keeps head and tail from counting the same: head 1 with tail 0
    // adds 256 to a, while head 0 with tail 1 adds 1.
    a += (_HeadConcProduction.hashCode() << 8);
    a += _TailConcProduction.hashCode();
    // Nine rounds of subtract, subtract and xor-shift spread the input bits across a, b and c, and
    // c is returned.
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
