/*
 * Abstract base for the instruction sort: 65 variants, each with an is* test that returns false
 * here, and eleven optional fields whose getter and setter pairs all throw
 * UnsupportedOperationException. fromTerm is the one entry point for turning an ATerm into an
 * instruction. It calls each variant's own fromTerm in a fixed order and returns the first
 * non-null result, so a term that matches nothing is checked 65 times before
 * IllegalArgumentException. fromString and fromStream only turn text or a stream into that ATerm.
 * The fields link to other sorts: getlabel yields a TLabel, getfieldDesc a TFieldDescriptor and
 * getmethodDesc a TMethodDescriptor.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.tinstruction.Bipush;
import tom.library.adt.bytecode.types.tinstruction.Caload;
import tom.library.adt.bytecode.types.tinstruction.Castore;
import tom.library.adt.bytecode.types.tinstruction.Checkcast;
import tom.library.adt.bytecode.types.tinstruction.D2f;
import tom.library.adt.bytecode.types.tinstruction.D2i;
import tom.library.adt.bytecode.types.tinstruction.D2l;
import tom.library.adt.bytecode.types.tinstruction.Dadd;
import tom.library.adt.bytecode.types.tinstruction.Daload;
import tom.library.adt.bytecode.types.tinstruction.Dastore;
import tom.library.adt.bytecode.types.tinstruction.Dcmpg;
import tom.library.adt.bytecode.types.tinstruction.Dcmpl;
import tom.library.adt.bytecode.types.tinstruction.Dconst_0;
import tom.library.adt.bytecode.types.tinstruction.Dconst_1;
import tom.library.adt.bytecode.types.tinstruction.Ddiv;
import tom.library.adt.bytecode.types.tinstruction.Dload;
import tom.library.adt.bytecode.types.tinstruction.Dmul;
import tom.library.adt.bytecode.types.tinstruction.Dneg;
import tom.library.adt.bytecode.types.tinstruction.Drem;
import tom.library.adt.bytecode.types.tinstruction.Dreturn;
import tom.library.adt.bytecode.types.tinstruction.Dstore;
import tom.library.adt.bytecode.types.tinstruction.Dsub;
import tom.library.adt.bytecode.types.tinstruction.Dup;
import tom.library.adt.bytecode.types.tinstruction.Dup2;
import tom.library.adt.bytecode.types.tinstruction.Dup2_x1;
import tom.library.adt.bytecode.types.tinstruction.Dup2_x2;
import tom.library.adt.bytecode.types.tinstruction.Dup_x1;
import tom.library.adt.bytecode.types.tinstruction.Dup_x2;
import tom.library.adt.bytecode.types.tinstruction.F2d;
import tom.library.adt.bytecode.types.tinstruction.F2i;
import tom.library.adt.bytecode.types.tinstruction.Goto;
import tom.library.adt.bytecode.types.tinstruction.I2b;
import tom.library.adt.bytecode.types.tinstruction.I2c;
import tom.library.adt.bytecode.types.tinstruction.I2d;
import tom.library.adt.bytecode.types.tinstruction.I2f;
import tom.library.adt.bytecode.types.tinstruction.I2l;
import tom.library.adt.bytecode.types.tinstruction.I2s;
import tom.library.adt.bytecode.types.tinstruction.Iadd;
import tom.library.adt.bytecode.types.tinstruction.Iaload;
import tom.library.adt.bytecode.types.tinstruction.Iand;
import tom.library.adt.bytecode.types.tinstruction.Ifeq;
import tom.library.adt.bytecode.types.tinstruction.Ifge;
import tom.library.adt.bytecode.types.tinstruction.Ifgt;
import tom.library.adt.bytecode.types.tinstruction.Ifle;
import tom.library.adt.bytecode.types.tinstruction.Iflt;
import tom.library.adt.bytecode.types.tinstruction.Ifne;
import tom.library.adt.bytecode.types.tinstruction.Ifnonnull;
import tom.library.adt.bytecode.types.tinstruction.Ifnull;
import tom.library.adt.bytecode.types.tinstruction.Iinc;
import tom.library.adt.bytecode.types.tinstruction.Iload;
import tom.library.adt.bytecode.types.tinstruction.Imul;
import tom.library.adt.bytecode.types.tinstruction.Ineg;
import tom.library.adt.bytecode.types.tinstruction.Instanceof;
import tom.library.adt.bytecode.types.tinstruction.Invokeinterface;
import tom.library.adt.bytecode.types.tinstruction.Invokespecial;
import tom.library.adt.bytecode.types.tinstruction.Invokestatic;
import tom.library.adt.bytecode.types.tinstruction.Multianewarray;
import tom.library.adt.bytecode.types.tinstruction.New;
import tom.library.adt.bytecode.types.tinstruction.Newarray;
import tom.library.adt.bytecode.types.tinstruction.Nop;
import tom.library.adt.bytecode.types.tinstruction.Pop;
import tom.library.adt.bytecode.types.tinstruction.Pop2;
import tom.library.adt.bytecode.types.tinstruction.Putfield;
import tom.library.adt.bytecode.types.tinstruction.Putstatic;
import tom.library.adt.bytecode.types.tinstruction.Ret;

/**
 * A variant that has no candidate line in fromTerm can never be produced by parsing, so adding one
 * means adding its is* method, its fromTerm line and any accessor pair it needs.
 */
public abstract class TInstruction extends BytecodeAbstractType {

  /**
   * Each is* test here answers false, and only an overriding subclass can answer true, so an is*
   * test can be called on any instruction without throwing, unlike the getters below.
   */
  public boolean isBipush() {
    return false;
  }

  public boolean isCaload() {
    return false;
  }

  public boolean isCastore() {
    return false;
  }

  public boolean isCheckcast() {
    return false;
  }

  public boolean isD2f() {
    return false;
  }

  public boolean isD2i() {
    return false;
  }

  public boolean isD2l() {
    return false;
  }

  public boolean isDadd() {
    return false;
  }

  public boolean isDaload() {
    return false;
  }

  public boolean isDastore() {
    return false;
  }

  public boolean isDcmpg() {
    return false;
  }

  public boolean isDcmpl() {
    return false;
  }

  /**
   * Dconst_0 and Dconst_1 are two separate variants with their own tests, not one variant carrying
   * a numeric field.
   */
  public boolean isDconst_0() {
    return false;
  }

  public boolean isDconst_1() {
    return false;
  }

  public boolean isDdiv() {
    return false;
  }

  public boolean isDload() {
    return false;
  }

  public boolean isDmul() {
    return false;
  }

  public boolean isDneg() {
    return false;
  }

  public boolean isDrem() {
    return false;
  }

  public boolean isDreturn() {
    return false;
  }

  public boolean isDstore() {
    return false;
  }

  public boolean isDsub() {
    return false;
  }

  public boolean isDup() {
    return false;
  }

  /**
   * Dup, Dup2 and the _x1 and _x2 forms each have their own test; both here and in fromTerm they
   * follow character order, which puts Dup2 ahead of Dup_x1.
   */
  public boolean isDup2() {
    return false;
  }

  public boolean isDup2_x1() {
    return false;
  }

  public boolean isDup2_x2() {
    return false;
  }

  public boolean isDup_x1() {
    return false;
  }

  public boolean isDup_x2() {
    return false;
  }

  public boolean isF2d() {
    return false;
  }

  public boolean isF2i() {
    return false;
  }

  public boolean isGoto() {
    return false;
  }

  public boolean isI2b() {
    return false;
  }

  public boolean isI2c() {
    return false;
  }

  public boolean isI2d() {
    return false;
  }

  public boolean isI2f() {
    return false;
  }

  public boolean isI2l() {
    return false;
  }

  public boolean isI2s() {
    return false;
  }

  public boolean isIadd() {
    return false;
  }

  public boolean isIaload() {
    return false;
  }

  public boolean isIand() {
    return false;
  }

  /**
   * The eight conditional tests from isIfeq to isIfnull are independent and no grouping method
   * covers them, so checking for any of them takes eight calls.
   */
  public boolean isIfeq() {
    return false;
  }

  public boolean isIfge() {
    return false;
  }

  public boolean isIfgt() {
    return false;
  }

  public boolean isIfle() {
    return false;
  }

  public boolean isIflt() {
    return false;
  }

  public boolean isIfne() {
    return false;
  }

  public boolean isIfnonnull() {
    return false;
  }

  public boolean isIfnull() {
    return false;
  }

  public boolean isIinc() {
    return false;
  }

  public boolean isIload() {
    return false;
  }

  public boolean isImul() {
    return false;
  }

  public boolean isIneg() {
    return false;
  }

  public boolean isInstanceof() {
    return false;
  }

  /**
   * Invokeinterface, Invokespecial and Invokestatic are three distinct variants; code that wants
   * any invoke form must test all three.
   */
  public boolean isInvokeinterface() {
    return false;
  }

  public boolean isInvokespecial() {
    return false;
  }

  public boolean isInvokestatic() {
    return false;
  }

  public boolean isMultianewarray() {
    return false;
  }

  public boolean isNew() {
    return false;
  }

  public boolean isNewarray() {
    return false;
  }

  public boolean isNop() {
    return false;
  }

  public boolean isPop() {
    return false;
  }

  public boolean isPop2() {
    return false;
  }

  public boolean isPutfield() {
    return false;
  }

  public boolean isPutstatic() {
    return false;
  }

  public boolean isRet() {
    return false;
  }

  /**
   * operand, var, variable, incr and dims are all int, so the type cannot tell them apart; each
   * must be read from a variant that overrides it, otherwise this base version throws
   * UnsupportedOperationException.
   */
  public int getoperand() {
    throw new UnsupportedOperationException("This TInstruction has no operand");
  }

  /**
   * Each setter is declared to return a TInstruction rather than void, so calls such as
   * setoperand(1).setlabel(l) chain; this base version throws at once, before anything changes.
   */
  public TInstruction setoperand(int _arg) {
    throw new UnsupportedOperationException("This TInstruction has no operand");
  }

  /**
   * typeDesc is a plain String, while fieldDesc and methodDesc below are structured sorts; the two
   * kinds are not interchangeable.
   */
  public String gettypeDesc() {
    throw new UnsupportedOperationException("This TInstruction has no typeDesc");
  }

  public TInstruction settypeDesc(String _arg) {
    throw new UnsupportedOperationException("This TInstruction has no typeDesc");
  }

  /**
   * var and variable are two separate fields with their own accessors; reading one does not fall
   * back to the other, and either throws here.
   */
  public int getvar() {
    throw new UnsupportedOperationException("This TInstruction has no var");
  }

  public TInstruction setvar(int _arg) {
    throw new UnsupportedOperationException("This TInstruction has no var");
  }

  public int getvariable() {
    throw new UnsupportedOperationException("This TInstruction has no variable");
  }

  public TInstruction setvariable(int _arg) {
    throw new UnsupportedOperationException("This TInstruction has no variable");
  }

  /**
   * The result is a TLabel, whose only accessor is getid, so a label's int id is reached as
   * getlabel().getid().
   */
  public TLabel getlabel() {
    throw new UnsupportedOperationException("This TInstruction has no label");
  }

  public TInstruction setlabel(TLabel _arg) {
    throw new UnsupportedOperationException("This TInstruction has no label");
  }

  public int getincr() {
    throw new UnsupportedOperationException("This TInstruction has no incr");
  }

  public TInstruction setincr(int _arg) {
    throw new UnsupportedOperationException("This TInstruction has no incr");
  }

  /**
   * owner and name are Strings; this sort and TLocalVariable spell the getter getname while TField
   * uses getName, so one helper cannot call a single method name across all three.
   */
  public String getowner() {
    throw new UnsupportedOperationException("This TInstruction has no owner");
  }

  public TInstruction setowner(String _arg) {
    throw new UnsupportedOperationException("This TInstruction has no owner");
  }

  public String getname() {
    throw new UnsupportedOperationException("This TInstruction has no name");
  }

  public TInstruction setname(String _arg) {
    throw new UnsupportedOperationException("This TInstruction has no name");
  }

  /**
   * The method descriptor is a separate sort, TMethodDescriptor, and not a String like typeDesc.
   */
  public TMethodDescriptor getmethodDesc() {
    throw new UnsupportedOperationException("This TInstruction has no methodDesc");
  }

  public TInstruction setmethodDesc(TMethodDescriptor _arg) {
    throw new UnsupportedOperationException("This TInstruction has no methodDesc");
  }

  /**
   * dims is an int like operand and incr; nothing at this level bounds its value.
   */
  public int getdims() {
    throw new UnsupportedOperationException("This TInstruction has no dims");
  }

  public TInstruction setdims(int _arg) {
    throw new UnsupportedOperationException("This TInstruction has no dims");
  }

  /**
   * The result is a TFieldDescriptor, which can also be parsed alone with
   * TFieldDescriptor.fromTerm and may nest through getarrayType.
   */
  public TFieldDescriptor getfieldDesc() {
    throw new UnsupportedOperationException("This TInstruction has no fieldDesc");
  }

  public TInstruction setfieldDesc(TFieldDescriptor _arg) {
    throw new UnsupportedOperationException("This TInstruction has no fieldDesc");
  }

  /**
   * Order only matters when two variants accept the same term: the earlier call wins and the later
   * one is never built. Example: if Goto.fromTerm is the first to return non-null, the 30
   * candidates above it have each been called and returned null, and none after it is asked.
   */
  public static TInstruction fromTerm(ATerm trm) {
    TInstruction tmp;
    if((tmp = Bipush.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Caload.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Castore.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Checkcast.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = D2f.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = D2i.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = D2l.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dadd.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Daload.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dastore.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dcmpg.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dcmpl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dconst_0.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dconst_1.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Ddiv.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dload.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dmul.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dneg.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Drem.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dreturn.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dstore.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dsub.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dup.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dup2.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dup2_x1.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dup2_x2.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dup_x1.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Dup_x2.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = F2d.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = F2i.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Goto.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = I2b.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = I2c.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = I2d.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = I2f.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = I2l.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = I2s.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Iadd.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Iaload.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Iand.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Ifeq.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Ifge.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Ifgt.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Ifle.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Iflt.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Ifne.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Ifnonnull.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Ifnull.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Iinc.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Iload.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Imul.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Ineg.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Instanceof.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Invokeinterface.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Invokespecial.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Invokestatic.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Multianewarray.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = New.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Newarray.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Nop.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Pop.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Pop2.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Putfield.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Putstatic.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Ret.fromTerm(trm)) != null) {
      return tmp;
    }
    // Reached only after all 65 candidates return null; string concatenation appends the term's
    // text to the message.
    throw new IllegalArgumentException("This is not a TInstruction " + trm);
  }

  /**
   * The inherited atermFactory parses the text first, so anything that parser throws on malformed
   * input reaches the caller before any candidate is tried.
   */
  public static TInstruction fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Any IOException from atermFactory.readFromFile passes through unchanged; a term that is read
   * but matches no variant still ends in IllegalArgumentException.
   */
  public static TInstruction fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * An instruction is not a list, so length and reverse throw IllegalArgumentException, not
   * UnsupportedOperationException like the accessors; a handler that catches only one of them
   * misses the other.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TInstruction reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}
