// Stand-in for Minecraft 1.8.9's Block: its states by meta, and the meta of the one placed.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;

public class Block {
    private static class State implements IBlockState {
        final Block block;
        final int meta;

        State(Block block, int meta) { this.block = block; this.meta = meta; }

        @Override public Block func_177230_c() { return block; }
    }

    public IBlockState func_176203_a(int meta) { return new State(this, meta); }

    public int func_176201_c(IBlockState state) { return ((State) state).meta; }

    public int func_176222_j(World world, BlockPos pos) { return func_176201_c(world.func_180495_p(pos)); }
}
